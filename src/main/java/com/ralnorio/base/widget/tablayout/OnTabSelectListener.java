/*
 * Callbacks from SlidingTabLayout clicks: on a new tab, or on the current one again.
 */
package com.ralnorio.base.widget.tablayout;

/** Told when a tab is selected, or selected again. */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
