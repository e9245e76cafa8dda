/*
 * Connects MasterItemView's annotated fields and click methods to the views in its inflated
 * layout, and undoes the connection on unbind. The constructor looks up each required view, casts
 * it into the target's field, and, for clickable views, keeps the view and attaches a debouncing
 * listener that calls the target's method. unbind clears the fields and listeners, and may run
 * only once.
 */
package com.ralnorio.master.master.widget;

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

public class MasterItemView_ViewBinding implements Unbinder {
  private MasterItemView target;

  private View avatarView;

  private View followBtnView;

  private View nameView;

  /**
   * Uses the item view itself as the source, so the lookups search only the layout it inflated
   * into itself.
   */
  @UiThread
  public MasterItemView_ViewBinding(MasterItemView target) {
    this(target, target);
  }

  @UiThread
  public MasterItemView_ViewBinding(final MasterItemView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and its message names the
    // field and method that needed it. castView throws when the view is not of the expected type.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onAvatarClick'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    // Kept only so unbind can detach this listener later; the avatar and name both call
    // onAvatarClick.
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onAvatarClick'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClick();
      }
    });
    // Bound as a field only, with no listener, since no click method is annotated for it.
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", FollowNumberView.class);
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onFollowClick'");
    target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", FollowButton.class);
    followBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to FollowButton so it matches onFollowClick's parameter
        // type.
        target.onFollowClick(Utils.castParam(v, "doClick", 0, "onFollowClick", 0, FollowButton.class));
      }
    });
  }

  /**
   * A second call finds target already null and throws. The first call nulls the target's fields
   * and removes every listener, so the views no longer call back into the item view.
   */
  @Override
  @CallSuper
  public void unbind() {
    MasterItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.follow = null;
    target.followBtn = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    followBtnView.setOnClickListener(null);
    followBtnView = null;
  }
}
