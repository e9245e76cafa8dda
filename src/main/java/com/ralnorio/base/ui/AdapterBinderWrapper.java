/*
 * Adapts a BaseRecyclerAdapter to the binder interface: holder creation and binding are forwarded
 * to it, and its own item list is not used.
 */
package com.ralnorio.base.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/** Lets a single-type adapter serve as a {@link BinderRegistry.ItemBinder}. */
public class AdapterBinderWrapper implements BinderRegistry.ItemBinder {
    /**
     * Raw type, so that an Object item can be passed to bindItem. The item must be of the wrapped
     * adapter's item type, or a ClassCastException follows.
     */
    @SuppressWarnings("rawtypes")
    private final BaseRecyclerAdapter adapter;

    public AdapterBinderWrapper(BaseRecyclerAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return adapter.createViewHolder(parent, viewType, inflater);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        adapter.bindItem(holder, position, item);
    }
}
