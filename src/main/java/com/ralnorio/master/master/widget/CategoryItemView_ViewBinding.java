/*
 * Connects CategoryItemView's annotated fields and click methods to its inflated children, and
 * ButterKnife.bind(this) in that view creates this binding. Each view is looked up by id, and a
 * missing id makes Utils throw with the field name in its message. unbind releases the fields and
 * listeners and may be called only once.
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

/**
 * Keeps every view that got a listener, so unbind can detach that listener again.
 */
public class CategoryItemView_ViewBinding implements Unbinder {
    private CategoryItemView target;

    private View nameView;
    private View avatarView;
    private View descView;
    private View followBtnView;

    /**
     * The view itself serves as the root for the id lookups.
     */
    @UiThread
    public CategoryItemView_ViewBinding(CategoryItemView target) {
        this(target, target);
    }

    @UiThread
    public CategoryItemView_ViewBinding(final CategoryItemView target, View source) {
        this.target = target;

        View view;
        // The message string names the field and method so a lookup failure points at what needs
        // this id.
        view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onAvatarClick'");
        target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
        avatarView = view;
        // Debouncing listeners drop a quick repeat click. Avatar, name and desc all call the same
        // onAvatarClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvatarClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onAvatarClick'");
        target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvatarClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.desc, "field 'desc' and method 'onAvatarClick'");
        target.desc = Utils.castView(view, R.id.desc, "field 'desc'", TextView.class);
        descView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvatarClick();
            }
        });
        // follow is only a field with no click handler, so no reference to it is kept for unbind.
        target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", FollowNumberView.class);
        view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onFollowClick'");
        target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", FollowButton.class);
        followBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to FollowButton for onFollowClick and throws a
                // descriptive error if that view has another type.
                target.onFollowClick(Utils.castParam(p0, "doClick", 0, "onFollowClick", 0, FollowButton.class));
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryItemView target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so even a partial unbind cannot be repeated.
        this.target = null;

        target.avatar = null;
        target.name = null;
        target.desc = null;
        target.follow = null;
        target.followBtn = null;

        // Listeners are detached so the views stop calling into the old target.
        avatarView.setOnClickListener(null);
        avatarView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        descView.setOnClickListener(null);
        descView = null;
        followBtnView.setOnClickListener(null);
        followBtnView = null;
    }
}
