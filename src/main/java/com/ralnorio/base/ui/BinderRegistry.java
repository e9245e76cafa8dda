/*
 * Multi-type adapter whose view type is the index of the item's class among the registered types.
 * types and binders are parallel lists, so the order of registration fixes the view types.
 */
package com.ralnorio.base.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** A multi-type adapter: each item is bound by the binder registered for its class. */
public class BinderRegistry extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> {
    private final List<Class<?>> types = new ArrayList<>();
    private final List<ItemBinder> binders = new ArrayList<>();

    public void register(Class<?> type, ItemBinder binder) {
        types.add(type);
        binders.add(binder);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItems().get(position);
        // The exact class is tried first, then the first registered supertype or interface.
        // Example: with String and then CharSequence registered, a StringBuilder gets 1. An
        // unmatched item gets -1, and binders.get(-1) then throws.
        int index = types.indexOf(item.getClass());
        for (int i = 0; index < 0 && i < types.size(); i++) {
            if (types.get(i).isInstance(item)) {
                index = i;
            }
        }
        return index;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return binders.get(viewType).createViewHolder(parent, viewType, inflater);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, Object item) {
        // The view type is worked out again from the position to pick the binder.
        binders.get(getItemViewType(position)).bindViewHolder(holder, position, item);
    }

    /** Creates and binds the rows of one item class. */
    public interface ItemBinder {
        RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater);

        void bindViewHolder(RecyclerView.ViewHolder holder, int position, Object item);
    }
}
