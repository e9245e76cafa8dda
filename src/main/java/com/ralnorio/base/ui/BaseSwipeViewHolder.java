package com.ralnorio.base.ui;

import android.view.View;

/** A view holder of a row that may have a swipe menu. */
public class BaseSwipeViewHolder extends BaseViewHolder {
    public BaseSwipeViewHolder(View itemView) {
        super(itemView);
    }
}
