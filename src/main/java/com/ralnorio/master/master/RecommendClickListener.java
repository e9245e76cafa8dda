/*
 * Forwards each click to RecommendActivity.onLoginClick, but first reports it to the GrowingIO
 * agent through VdsAgent.onClick, so tracking sees the click before the activity handles it.
 */
package com.ralnorio.master.master;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class RecommendClickListener implements View.OnClickListener {
  private final RecommendActivity activity;

  RecommendClickListener(RecommendActivity activity) {
    this.activity = activity;
  }

  @Override @Instrumented public void onClick(View view) {
    VdsAgent.onClick(this, view);
    activity.onLoginClick(view);
  }
}
