/*
 * Keeps its own item list and sends RecyclerView change notifications from each mutating method.
 * onCreateViewHolder and onBindViewHolder forward to createViewHolder and bindItem, which
 * subclasses override.
 */
package com.ralnorio.base.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items. Subclasses create holders with createViewHolder and
 * bind with bindItem.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements ItemAdapter<T> {
    private final List<T> items = new ArrayList<>();

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType, LayoutInflater.from(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindItem(holder, position, getItems().get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public VH createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // A subclass that does not override this fails on the first row created.
        throw new UnsupportedOperationException(getClass().getName() + " creates no view holder");
    }

    public void bindItem(VH holder, int position, T item) {
    }

    @NonNull
    @Override
    public List<T> getItems() {
        // The live list: editing it directly skips the change notifications.
        return items;
    }

    @Override
    public void setData(List<T> data) {
        // The given list is copied into the adapter's own list, and null simply empties it.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public void addItems(List<T> data) {
        // Example: with 10 items, adding 5 notifies positions 10 to 14. data must not be null.
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void updateItem(T item) {
        // Found with equals(), first match only. The stored item is not replaced; only its row is
        // redrawn.
        int index = items.indexOf(item);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    public void removeItem(T item) {
        int index = items.indexOf(item);
        if (index >= 0) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }
}
