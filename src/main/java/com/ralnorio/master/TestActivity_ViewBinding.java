/*
 * Wires TestActivity to its layout. The constructor looks up each required view in source, stores
 * the number view in the activity's field, and gives each button a debounced listener that calls
 * one activity method. Each button is kept in a field so unbind can later remove its listener.
 * unbind must run at most once: it clears target first and throws on a second call.
 */
package com.ralnorio.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.widget.FollowNumberView;

public class TestActivity_ViewBinding implements Unbinder {
    private TestActivity target;

    private View weiboButton;

    private View wechatButton;

    private View qqButton;

    private View bottomButton;

    private View verifyFrameView;

    private View shareButton;

    private View decrementButton;

    private View incrementButton;

    @UiThread
    public TestActivity_ViewBinding(TestActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestActivity_ViewBinding(final TestActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a FollowNumberView. The quoted
        // description is there only to name the field in that error message.
        target.mNumberView = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumberView'", FollowNumberView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.wb_login, "method 'onWeiboLogin'");
        weiboButton = view;
        // Butter Knife's debouncing listener ignores a second tap that arrives while a click is
        // already being handled, so a quick double tap does not start two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWeiboLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.wx_login, "method 'onWechatLogin'");
        wechatButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWechatLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.qq_login, "method 'onQQLogin'");
        qqButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQQLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bottom_sheet, "method 'onBottomSheets'");
        bottomButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBottomSheets();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_real_auth, "method 'onVerifyFrame'");
        verifyFrameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVerifyFrame();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "method 'share'");
        shareButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_dec, "method 'decrement'");
        decrementButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.decrement();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_inc, "method 'increment'");
        incrementButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.increment();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TestActivity target = this.target;
        // The target is read and nulled before anything else, so a repeated unbind fails here
        // instead of working on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNumberView = null;

        // Each anonymous listener captures the activity. Removing the listener and dropping the
        // view stops the views from keeping the activity reachable after unbind.
        weiboButton.setOnClickListener(null);
        weiboButton = null;
        wechatButton.setOnClickListener(null);
        wechatButton = null;
        qqButton.setOnClickListener(null);
        qqButton = null;
        bottomButton.setOnClickListener(null);
        bottomButton = null;
        verifyFrameView.setOnClickListener(null);
        verifyFrameView = null;
        shareButton.setOnClickListener(null);
        shareButton = null;
        decrementButton.setOnClickListener(null);
        decrementButton = null;
        incrementButton.setOnClickListener(null);
        incrementButton = null;
    }
}
