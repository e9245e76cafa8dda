package com.ralnorio.base;

import java.util.List;

import rx.Observable;

/**
 * A paged list whose hook returns the items of a page. The hook gets the 1-based page and the
 * last item loaded so far (null on page 1); subclasses override one of its names.
 */
public abstract class BaseLoadListFragment<T> extends BaseLoadFragment<T> {

    @Override
    Observable<List<T>> fetchPage(int page, T last) {
        return loadItems(page, last);
    }

    protected Observable<List<T>> loadItems(int page, T item) {
        return requestPage(page);
    }
}
