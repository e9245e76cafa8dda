/*
 * Holds a page number and wraps any list in a PageResult for that page. For example,
 * forType(2).data(list) gives page 2 with that list, and data(null) gives an empty page 2.
 */
package com.ralnorio.base.model;

import com.ralnorio.base.data.PageResult;

import java.util.List;

/** Builds a {@link PageResult} for a page loaded outside the paging engine. */
public class ResponseBuilder {
    private final int page;

    private ResponseBuilder(int page) {
        this.page = page;
    }

    public static ResponseBuilder forType(int page) {
        return new ResponseBuilder(page);
    }

    public <T> PageResult<T> data(List<T> items) {
        return new PageResult<>(page, items);
    }
}
