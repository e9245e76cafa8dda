// Stand-in for Qiyu Unicorn's UnreadCountChangeListener, written from the app's call sites.
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
