/*
 * Forwards each click on a view to its MasterSpeechAdapter.ViewHolder: the click is passed to
 * VdsAgent.onClick first, then to the holder's openArticle with the clicked view.
 */
package com.ralnorio.master.master.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MasterSpeechClickListener implements View.OnClickListener {

    private final MasterSpeechAdapter.ViewHolder holder;

    MasterSpeechClickListener(MasterSpeechAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        holder.openArticle(v);
    }
}
