package com.ralnorio.base.widget.recycler;

import android.support.v7.widget.DefaultItemAnimator;

/** The list's item animator. */
public class ListItemAnimator extends DefaultItemAnimator {
}
