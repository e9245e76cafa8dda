package com.ralnorio.master.article.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;
import com.ralnorio.master.widget.FollowButton;
import com.ralnorio.master.widget.FollowNumberView;

/**
 * Connects MasterFloatLayout's annotated fields to views in its inflated layout and sends follow
 * button clicks to onFollowClick. The one-argument constructor searches the layout itself for the
 * views. unbind nulls the fields, removes the click listener and may run only once.
 */
public class MasterFloatLayout_ViewBinding implements Unbinder {
  private MasterFloatLayout target;

  private View followBtnView;

  @UiThread
  public MasterFloatLayout_ViewBinding(MasterFloatLayout target) {
    this(target, target);
  }

  @UiThread
  public MasterFloatLayout_ViewBinding(final MasterFloatLayout target, View source) {
    this.target = target;

    // Required lookups fail at bind time with a message naming the field when the id is missing or
    // the view has another type.
    target.mFollowNumber = Utils.findRequiredViewAsType(source, R.id.follow, "field 'mFollowNumber'", FollowNumberView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    View view;
    // One lookup serves both the mFollowButton field and the onFollowClick handler.
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'mFollowButton' and method 'onFollowClick'");
    target.mFollowButton = Utils.castView(view, R.id.follow_btn, "field 'mFollowButton'", FollowButton.class);
    // Kept so unbind can detach the click listener after the target fields are cleared.
    followBtnView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onFollowClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is cast to FollowButton to match onFollowClick's parameter type.
        target.onFollowClick(Utils.castParam(clicked, "doClick", 0, "onFollowClick", 0, FollowButton.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterFloatLayout target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFollowNumber = null;
    target.mAvatar = null;
    target.mName = null;
    target.mDesc = null;
    target.mNumber = null;
    target.mFollowButton = null;

    followBtnView.setOnClickListener(null);
    followBtnView = null;
  }
}
