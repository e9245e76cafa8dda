/*
 * Passes each click on the view it is attached to to VdsAgent.onClick for analytics, then hands
 * the same view to MasterFragment.onAddClick.
 */
package com.ralnorio.master.home;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MasterFragmentClickListener implements View.OnClickListener {
  private final MasterFragment fragment;

  MasterFragmentClickListener(MasterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    fragment.onAddClick(view);
  }
}
