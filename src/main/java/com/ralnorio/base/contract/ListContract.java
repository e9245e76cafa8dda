/*
 * Adds two defaults to the loading-view contract: load-more is on, and refreshing fragments does
 * nothing.
 */
package com.ralnorio.base.contract;

import com.ralnorio.base.view.LoadingView;

/** A list screen: loading states plus the load-more switch. */
public interface ListContract extends LoadingView {
    default boolean isLoadMoreEnabled() {
        return true;
    }

    default void refreshFragments() {}
}
