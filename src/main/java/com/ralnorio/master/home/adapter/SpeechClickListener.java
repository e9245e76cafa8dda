/*
 * Forwards a row click to SpeechAdapter.ViewHolder.onItemClick, after first passing it to
 * VdsAgent.onClick. Each holder creates one instance.
 */
package com.ralnorio.master.home.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class SpeechClickListener implements View.OnClickListener {

  private final SpeechAdapter.ViewHolder holder;

  SpeechClickListener(SpeechAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    holder.onItemClick(v);
  }
}
