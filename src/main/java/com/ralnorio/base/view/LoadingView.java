/*
 * Lets a screen override only the loading, error, retry and visibility hooks it needs, since each
 * default does nothing.
 */
package com.ralnorio.base.view;

/** A screen that shows loading, error and retry states; every hook has a no-op default. */
public interface LoadingView {
    default void showLoading(boolean show) {}
    default void setLoading(boolean loading) {}
    default void hideLoading() {}
    default void showError() {}
    default void showErrorPage() {}
    default void onRetry() {}
    default void onVisibilityChanged(boolean visible) {}
}
