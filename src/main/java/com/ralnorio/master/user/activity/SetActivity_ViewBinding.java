/*
 * Connects SetActivity's layout to its fields and click handlers, and undoes that in unbind. The
 * constructor looks up each view by id, stores it on the activity and attaches a debounced
 * listener that calls the matching handler; views with listeners are also kept here so unbind can
 * detach them. Calling unbind twice throws.
 */
package com.ralnorio.master.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  private View viewVersion;

  private View viewReset;

  private View viewClear;

  private View viewMarket;

  private View viewLogout;

  /**
   * user_protocol and knowledge_property have no field on the activity, so these two fields are
   * the only way unbind can reach them.
   */
  private View viewUserProtocol;

  private View viewKnowledgeProperty;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // With no explicit root, views are searched under the window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the description string in the message;
    // castView then checks that the view is a CellLayout.
    view = Utils.findRequiredView(source, R.id.cl_version, "field 'mVersion' and method 'onVersionClick'");
    target.mVersion = Utils.castView(view, R.id.cl_version, "field 'mVersion'", CellLayout.class);
    viewVersion = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // from a posted runnable, so a second tap on any bound view before that runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVersionClick();
      }
    });
    // cl_notity gets a field but no click handler.
    target.mClNotity = Utils.findRequiredViewAsType(source, R.id.cl_notity, "field 'mClNotity'", CellLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_reset, "field 'mClReset' and method 'onResetClick'");
    target.mClReset = Utils.castView(view, R.id.cl_reset, "field 'mClReset'", CellLayout.class);
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_clear, "field 'mClClear' and method 'onClearClick'");
    target.mClClear = Utils.castView(view, R.id.cl_clear, "field 'mClClear'", CellLayout.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_market, "field 'mClMarket' and method 'onMerketClick'");
    target.mClMarket = Utils.castView(view, R.id.cl_market, "field 'mClMarket'", CellLayout.class);
    viewMarket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMerketClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_logout, "field 'mClLogout' and method 'onLogoutClick'");
    // The logout field is a plain View, so no cast is needed.
    target.mClLogout = view;
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_protocol, "method 'onUserProtocolClick'");
    viewUserProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserProtocolClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.knowledge_property, "method 'onKnowledgePropertyClick'");
    viewKnowledgeProperty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKnowledgePropertyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersion = null;
    target.mClNotity = null;
    target.mClReset = null;
    target.mClClear = null;
    target.mClMarket = null;
    target.mClLogout = null;

    // Each listener captures target, so clearing it stops the views from keeping the activity
    // reachable.
    viewVersion.setOnClickListener(null);
    viewVersion = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewMarket.setOnClickListener(null);
    viewMarket = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewUserProtocol.setOnClickListener(null);
    viewUserProtocol = null;
    viewKnowledgeProperty.setOnClickListener(null);
    viewKnowledgeProperty = null;
  }
}
