/*
 * Extends the DetailHolder binding for a HeaderHolder. The superclass binds the shared fields and
 * the follow button first, and then this class binds the notification layout and switch. Checked
 * changes on the switch are reported to VdsAgent and then passed to the holder's onSwitchChange.
 */
package com.ralnorio.master.master;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.internal.Utils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.kyleduo.switchbutton.SwitchButton;
import com.ralnorio.master.R;
import com.ralnorio.master.master.widget.NotificationLayout;

public class DetailActivity$DetailFragment$HeaderHolder_ViewBinding extends DetailActivity$DetailFragment$DetailHolder_ViewBinding {
  /**
   * Kept apart from the superclass's private target so each class can run its own once-only check
   * in unbind.
   */
  private DetailActivity.DetailFragment.HeaderHolder target;

  private View notificationSwitchView;

  @UiThread
  public DetailActivity$DetailFragment$HeaderHolder_ViewBinding(final DetailActivity.DetailFragment.HeaderHolder target,
      View source) {
    super(target, source);
    this.target = target;

    View view;
    target.notificationLayout = Utils.findRequiredViewAsType(source, R.id.notification_layout, "field 'notificationLayout'", NotificationLayout.class);
    view = Utils.findRequiredView(source, R.id.notification_switch, "field 'switchButton' and method 'onSwitchChange'");
    target.switchButton = Utils.castView(view, R.id.notification_switch, "field 'switchButton'", SwitchButton.class);
    notificationSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @Instrumented
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // VdsAgent is told about the change before the holder handles it, so it sees the change
        // even if onSwitchChange throws.
        VdsAgent.onCheckedChanged(this, p0, p1);
        target.onSwitchChange(p1);

      }
    });
  }

  @Override
  public void unbind() {
    DetailActivity.DetailFragment.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationLayout = null;
    target.switchButton = null;

    ((CompoundButton) notificationSwitchView).setOnCheckedChangeListener(null);
    notificationSwitchView = null;

    // The superclass is unbound last, which clears the shared fields and the follow button
    // listener after the header-only ones.
    super.unbind();
  }
}
