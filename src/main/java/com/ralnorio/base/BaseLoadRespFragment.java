package com.ralnorio.base;

import com.ralnorio.base.entity.Entity;
import com.ralnorio.base.net.ApiResponse;

import java.util.List;

import rx.Observable;

/**
 * A paged list whose hook returns the server envelope of a page; a failed envelope ends the load
 * with an error (its message), a successful one delivers its data.
 */
public abstract class BaseLoadRespFragment<T extends Entity> extends BaseLoadFragment<T> {
    protected int menuType;

    @Override
    Observable<List<T>> fetchPage(int page, T last) {
        Observable<? extends ApiResponse<List<T>>> response = loadData(page, last);
        if (response == null) {
            return null;
        }
        return response.map(r -> {
            if (!r.isSuccess()) {
                throw new IllegalStateException(r.getMessage());
            }
            return r.getData();
        });
    }

    protected Observable<? extends ApiResponse<List<T>>> loadData(int page, T last) {
        return null;
    }
}
