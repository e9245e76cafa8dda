/*
 * Sends clicks on ShareDialog's seven views (close, the four share targets, copy and more) to the
 * matching handlers, finding them under the dialog window's decor view by default. None of the
 * dialog's fields are bound. Each view is kept only so unbind can detach its listener, and unbind
 * may run only once.
 */
package com.ralnorio.master.master.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class ShareDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call is detected.
   */
  private ShareDialog target;

  private View closeView;

  private View wechatFriendView;

  private View wechatTimelineView;

  private View weiboView;

  private View qqView;

  private View copyView;

  private View moreView;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    // The dialog's content view must already be set so the required ids can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted method name if the id is missing, so a layout
    // lacking any one of these seven views fails when binding.
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_friend, "method 'onWechatFriendClick'");
    wechatFriendView = view;
    // Each listener is debounced, which stops a quick double tap from running a share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWechatFriendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_timeline, "method 'onWechatTimelineClick'");
    wechatTimelineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWechatTimelineClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_weibo, "method 'onWeiboClick'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeiboClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "method 'onQQClick'");
    qqView = view;
    // onQQClick starts a new permission request on each call, so debouncing also prevents two
    // prompts from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQQClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_copy, "method 'onCopyClick'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCopyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_more, "method 'onMoreClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only listeners are cleared here, because the dialog has no bound fields to reset.
    closeView.setOnClickListener(null);
    closeView = null;
    wechatFriendView.setOnClickListener(null);
    wechatFriendView = null;
    wechatTimelineView.setOnClickListener(null);
    wechatTimelineView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
