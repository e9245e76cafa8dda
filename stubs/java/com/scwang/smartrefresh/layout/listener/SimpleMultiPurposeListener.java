// Stand-in for SmartRefreshLayout 1.x's SimpleMultiPurposeListener, written from the app's call
// sites: the two header callbacks the app overrides, empty by default.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class SimpleMultiPurposeListener {
    /** The content is being pulled down; percent is offset / headerHeight. */
    public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
    }

    /** The pull was let go and the content moves back up. */
    public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
    }
}
