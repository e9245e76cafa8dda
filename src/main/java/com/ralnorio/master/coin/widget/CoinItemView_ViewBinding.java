/*
 * Connects a CoinItemView to its child views. The constructor finds each required view by id under
 * the source view, casts it and stores it in the target's field. For clickable views it also
 * attaches a debouncing listener that calls the target's handler. Those clickable views are kept
 * here so unbind can detach their listeners. unbind clears the fields and listeners on its first
 * call and throws on any later call.
 */
package com.ralnorio.master.coin.widget;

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

public class CoinItemView_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, and the repeat-call check relies on that.
   */
  private CoinItemView target;
  private View viewAvatar;
  private View viewName;
  private View viewDesc;
  private View viewFollowBtn;

  @UiThread
  public CoinItemView_ViewBinding(CoinItemView target) {
    // The item view is its own source, so ids are looked up among its own children.
    this(target, target);
  }

  @UiThread
  public CoinItemView_ViewBinding(final CoinItemView target, View source) {
    this.target = target;

    View view;
    // The lookup fails with this description when the id is missing, naming both the field and the
    // handler that depend on it.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onAvatarClick'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    this.viewAvatar = view;
    // The logo, name and description all call onAvatarClick. The debouncing listener drops
    // repeated taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAvatarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onAvatarClick'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
    this.viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAvatarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.desc, "field 'desc' and method 'onAvatarClick'");
    target.desc = Utils.castView(view, R.id.desc, "field 'desc'", TextView.class);
    this.viewDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAvatarClick();
      }
    });
    // follow needs only a field, so it is found and cast in one step and gets no listener.
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", FollowNumberView.class);
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onFollowClick'");
    target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", FollowButton.class);
    this.viewFollowBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // castParam checks that the clicked view is a FollowButton before it is passed to
        // onFollowClick.
        target.onFollowClick(Utils.castParam(clickedView, "doClick", 0, "onFollowClick", 0, FollowButton.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinItemView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // The target is cleared first, so any later unbind call reaches the exception above.
      this.target = null;
      target.avatar = null;
      target.name = null;
      target.desc = null;
      target.follow = null;
      target.followBtn = null;
      // Removing the listeners releases the anonymous classes that hold the target, so the views
      // stop referencing it.
      this.viewAvatar.setOnClickListener(null);
      this.viewAvatar = null;
      this.viewName.setOnClickListener(null);
      this.viewName = null;
      this.viewDesc.setOnClickListener(null);
      this.viewDesc = null;
      this.viewFollowBtn.setOnClickListener(null);
      this.viewFollowBtn = null;
    }
  }
}
