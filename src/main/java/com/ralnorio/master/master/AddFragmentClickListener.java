package com.ralnorio.master.master;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Reports each click to the GrowingIO agent, then hands it to AddFragment.onCategoryClick.
 */
final class AddFragmentClickListener implements View.OnClickListener {
  private final AddActivity.AddFragment fragment;

  AddFragmentClickListener(AddActivity.AddFragment fragment) {
    this.fragment = fragment;
  }

  @Override @Instrumented public void onClick(View view) {
    VdsAgent.onClick(this, view);
    fragment.onCategoryClick(view);
  }
}
