/*
 * Binds MasterAdapter.ViewHolder's views from a row view and wires its actions. content gets a
 * debounced click to onContentClick and a long click to onContentLongClick. push gets a debounced
 * click to onPushClick, and cancel a debounced click to onCancelClick. The content, push and
 * cancel views are kept here so that unbind can detach their listeners, which hold the holder.
 */
package com.ralnorio.master.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class MasterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MasterAdapter.ViewHolder target;

  /**
   * The three view fields are kept only so unbind can remove the listeners set on them.
   */
  private View contentView;

  private View pushView;

  private View cancelView;

  @UiThread
  public MasterAdapter$ViewHolder_ViewBinding(final MasterAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // The description string names the field and methods, and is used in the error if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.content, "field 'content', method 'onContentClick', and method 'onContentLongClick'");
    target.content = view;
    contentView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The holder's return value decides whether the long press is consumed; when it is, no
        // click follows.
        return target.onContentLongClick();
      }
    });
    // menu is bound as a plain View, so no type check applies.
    target.menu = Utils.findRequiredView(source, R.id.menu, "field 'menu'");
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.numberNew = Utils.findRequiredViewAsType(source, R.id.number_new, "field 'numberNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.push, "field 'push' and method 'onPushClick'");
    // castView checks that the view already found is an ImageView before it is stored in push.
    target.push = Utils.castView(view, R.id.push, "field 'push'", ImageView.class);
    pushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPushClick();
      }
    });
    // cancel has no holder field; its listener is reachable only through cancelView.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterAdapter.ViewHolder target = this.target;
    // A second unbind throws here before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.menu = null;
    target.avatar = null;
    target.name = null;
    target.desc = null;
    target.number = null;
    target.time = null;
    target.numberNew = null;
    target.push = null;

    // Clearing the listeners drops their references to the holder along with the view fields.
    contentView.setOnClickListener(null);
    contentView.setOnLongClickListener(null);
    contentView = null;
    pushView.setOnClickListener(null);
    pushView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
