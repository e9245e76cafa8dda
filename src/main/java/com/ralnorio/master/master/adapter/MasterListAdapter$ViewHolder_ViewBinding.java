/*
 * Fills MasterListAdapter.ViewHolder's view fields from a row's root view. It attaches debounced
 * click listeners: the follow button calls onFollowClick with the clicked view cast to
 * FollowButton, and the content area calls onContentClick. Required lookups fail when the layout
 * lacks an id, so a mismatched layout fails when the holder is bound rather than at first use.
 * unbind clears the fields and detaches both listeners, and works only once.
 */
package com.ralnorio.master.master.adapter;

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

public class MasterListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MasterListAdapter.ViewHolder target;

  private View followBtnView;

  private View contentView;

  @UiThread public MasterListAdapter$ViewHolder_ViewBinding(final MasterListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", FollowNumberView.class);
    // The follow button is looked up once and serves both as the followBtn field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onFollowClick'");
    target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", FollowButton.class);
    followBtnView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // castParam casts the clicked view to FollowButton. If the view is not one, the error
          // names doClick and onFollowClick as the mismatched pair.
          target.onFollowClick(Utils.castParam(v, "doClick", 0, "onFollowClick", 0, FollowButton.class));
        }
      });
    // The content view is not a holder field. It is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.content, "method 'onContentClick'");
    contentView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onContentClick();
        }
      });
  }

  @Override @CallSuper public void unbind() {
    MasterListAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of failing on null
    // listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.desc = null;
    target.number = null;
    target.follow = null;
    target.followBtn = null;

    // Listeners are detached so the views no longer reach the holder through them.
    followBtnView.setOnClickListener(null);
    followBtnView = null;
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
