/*
 * Passes each click to VdsAgent.onClick and then to FollowSpeechFragment.onFollowClick with the
 * same view; the fragment is held for as long as the listener lives.
 */
package com.ralnorio.master.home;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class FollowSpeechMoreClickListener implements View.OnClickListener {
  private final FollowSpeechFragment fragment;

  FollowSpeechMoreClickListener(FollowSpeechFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    fragment.onFollowClick(view);
  }
}
