/*
 * Forwards a click on a FontSizeBar label to bar.onItemClick with that label's index, after first
 * handing the click to VdsAgent.onClick.
 */
package com.ralnorio.master.article.widget;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * The click on one label of a FontSizeBar, in the shape of the app's other click-listener shims.
 */
class TextSizeClickListener implements View.OnClickListener {
    private final FontSizeBar bar;
    /**
     * Fixed at construction, so each label needs its own listener.
     */
    private final int index;

    TextSizeClickListener(FontSizeBar bar, int index) {
        this.bar = bar;
        this.index = index;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        bar.onItemClick(index, v);
    }
}
