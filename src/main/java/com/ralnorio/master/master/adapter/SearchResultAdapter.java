/*
 * Lets one list show items of different classes. addItemFactory appends a class and its factory to
 * two parallel lists, getItemViewType finds the item's class among them, and the index found picks
 * the factory that creates and later binds the row. All factories must be registered before items
 * are shown.
 */
package com.ralnorio.master.master.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralnorio.base.ui.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The search result list: rows of mixed item classes, each drawn by the factory registered for its
 * class; the view type is the factory's index.
 */
public class SearchResultAdapter extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> {

    public interface ItemFactory<T, VH extends RecyclerView.ViewHolder> {
        VH createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater);

        void bindViewHolder(VH holder, int position, T item);
    }

    private final List<Class<?>> types = new ArrayList<>();
    private final List<ItemFactory<?, ?>> factories = new ArrayList<>();

    /** Registers the factory of an item class and returns its view type. */
    public <X, VH extends RecyclerView.ViewHolder> int addItemFactory(Class<X> type, ItemFactory<X, VH> factory) {
        types.add(type);
        factories.add(factory);
        return types.size() - 1;
    }

    /** -1 for a position outside the list. */
    @Override
    public int getItemViewType(int position) {
        if (position < 0 || position >= getItemCount()) {
            return -1;
        }
        Object item = getItems().get(position);
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).isInstance(item)) {
                return i;
            }
        }
        // An item of a class no factory accepts gets -1 here, which factories.get in
        // createViewHolder cannot look up.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return factories.get(viewType).createViewHolder(parent, viewType, inflater);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, Object item) {
        ((ItemFactory<Object, RecyclerView.ViewHolder>) factories.get(holder.getItemViewType())).bindViewHolder(holder, position, item);
    }
}
