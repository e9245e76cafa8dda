/*
 * Forwards a click on a view to the owning LinkTextView's onLinkClick, after first reporting the
 * click to the GrowingIO agent.
 */
package com.ralnorio.base.widget;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 链接点（超链接text）事件监听
 */
final class LinkTextClickListener implements View.OnClickListener {

    private final LinkTextView linkTextView;

    LinkTextClickListener(LinkTextView linkTextView) {
        this.linkTextView = linkTextView;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reported before forwarding, so tracking records the click even if onLinkClick throws.
        VdsAgent.onClick(this, view);
        linkTextView.onLinkClick(view);
    }
}
