package com.ralnorio.base.callback;

/** A host of several result lists. */
public interface ListContract {
    default void setLoading(boolean loading) {}
    default void refreshFragments() {}
}
