// Stand-in for SmartRefreshLayout 1.x's RefreshHeader, written from the app's call sites
// (only named as a listener parameter type).
package com.scwang.smartrefresh.layout.api;

/**
 * Declares no methods here; the library's interface has the header's view and callbacks.
 */
public interface RefreshHeader {
}
