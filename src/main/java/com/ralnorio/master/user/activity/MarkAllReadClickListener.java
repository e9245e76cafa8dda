/*
 * Forwards a tap on the message screen's top-bar action to UserMessageActivity.markAllRead,
 * passing the click to VdsAgent first.
 */
package com.ralnorio.master.user.activity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MarkAllReadClickListener implements View.OnClickListener {
    private final UserMessageActivity activity;

    MarkAllReadClickListener(UserMessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // VdsAgent sees the click before the activity handles it.
        VdsAgent.onClick(this, view);
        activity.markAllRead(view);
    }
}
