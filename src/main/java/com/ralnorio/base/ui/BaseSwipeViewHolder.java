/*
 * Binds a subclass's annotated view fields to the row view as soon as the holder is constructed.
 */
package com.ralnorio.base.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/** A view holder bound with ButterKnife, of a row that may have a swipe menu. */
public class BaseSwipeViewHolder extends RecyclerView.ViewHolder {
    public BaseSwipeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
