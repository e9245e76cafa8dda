/*
 * Minimal list-holder contract: read the items, replace them all, or append a page.
 */
package com.ralnorio.base.ui;

import java.util.List;

/** An adapter the list fragments can fill (implemented by {@link BaseRecyclerAdapter}). */
public interface ItemAdapter<T> {
    List<T> getItems();

    void setData(List<T> items);

    void addItems(List<T> items);
}
