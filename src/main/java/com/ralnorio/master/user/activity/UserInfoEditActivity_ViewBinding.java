/*
 * Connects UserInfoEditActivity's view fields and click methods to views in its layout, and later
 * disconnects them. The constructor looks up the avatar image and the name and signature texts for
 * the activity's fields. It then wires the photo, name and signature rows to photoClick, nameClick
 * and signClick. unbind reverses all of this once, and a second call throws.
 */
package com.ralnorio.master.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class UserInfoEditActivity_ViewBinding implements Unbinder {
    private UserInfoEditActivity activity;
    private View photoView;

    private View nameView;
    private View signView;

    @UiThread
    public UserInfoEditActivity_ViewBinding(UserInfoEditActivity activity) {
        // With no explicit source view, lookups search the activity's whole window through its
        // decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoEditActivity_ViewBinding(final UserInfoEditActivity activity, View source) {
        this.activity = activity;
        // A view that is missing from the layout, or is of the wrong type, makes binding fail at
        // once instead of leaving a null field.
        activity.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        activity.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        activity.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);

        photoView = Utils.findRequiredView(source, R.id.rl_photo, "method 'photoClick'");
        // The debouncing listener drops taps that arrive in quick succession, so a double tap does
        // not open the dialog or a child screen twice.
        photoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.photoClick();
            }
        });

        nameView = Utils.findRequiredView(source, R.id.rl_name, "method 'nameClick'");
        nameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.nameClick();
            }
        });

        signView = Utils.findRequiredView(source, R.id.rl_sign, "method 'signClick'");
        signView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.signClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoEditActivity activity = this.activity;
        // A null activity marks bindings that are already released.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;

        activity.mIvAvatar = null;
        activity.mTvName = null;
        activity.mTvSign = null;

        // Removing the listeners drops the anonymous listeners' references to the activity, so the
        // views no longer keep it reachable.
        photoView.setOnClickListener(null);
        photoView = null;

        nameView.setOnClickListener(null);
        nameView = null;

        signView.setOnClickListener(null);
        signView = null;

    }
}
