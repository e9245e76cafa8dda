/*
 * Pairs a page number with that page's items.
 */
package com.ralnorio.base.data;

import java.util.ArrayList;
import java.util.List;

/** One loaded page: its number and its items. */
public class PageResult<T> {
    private final int page;
    private final List<T> items;

    public PageResult(int page, List<T> items) {
        this.page = page;
        // A null list becomes an empty one, so getItems() and size() never meet null. A list that
        // is passed in is kept as it is, not copied.
        this.items = items != null ? items : new ArrayList<>();
    }

    public int getPage() {
        return page;
    }

    public List<T> getItems() {
        return items;
    }

    public int size() {
        return items.size();
    }
}
