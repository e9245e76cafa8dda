package com.ralnorio.base.ui;

/** A single-type list adapter. */
public interface BaseListAdapter<T> extends ItemAdapter<T> {
}
