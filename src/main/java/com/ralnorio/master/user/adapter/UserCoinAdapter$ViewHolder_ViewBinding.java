/*
 * Binds one list row's views to the fields and handlers of UserCoinAdapter.ViewHolder. The delete
 * menu, push icon and content area serve both as fields and as click targets, and the content area
 * also takes long presses. The other five views are only looked up. unbind nulls every holder
 * field and removes every listener, so a discarded row no longer refers to its holder, and a
 * second call throws.
 */
package com.ralnorio.master.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class UserCoinAdapter$ViewHolder_ViewBinding implements Unbinder {
    private UserCoinAdapter.ViewHolder holder;
    private View menuDeleteView;
    private View pushView;
    private View contentView;

    @UiThread
    public UserCoinAdapter$ViewHolder_ViewBinding(final UserCoinAdapter.ViewHolder holder, View source) {
        this.holder = holder;
        // One lookup serves both the field and the listener, and castView then checks that the
        // view really is a FrameLayout.
        View view = Utils.findRequiredView(source, R.id.menu_delete, "field 'mMenuDelete' and method 'onDeleteClick'");
        holder.mMenuDelete = Utils.castView(view, R.id.menu_delete, "field 'mMenuDelete'", FrameLayout.class);
        menuDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View onDeleteClick) {
                holder.onDeleteClick();
            }
        });

        holder.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
        holder.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        holder.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
        holder.mNumberNew = Utils.findRequiredViewAsType(source, R.id.number_new, "field 'mNumberNew'", TextView.class);
        holder.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.push, "field 'mPush' and method 'onPushClick'");
        holder.mPush = Utils.castView(view, R.id.push, "field 'mPush'", ImageView.class);
        // The view is kept in its own field so unbind can still remove its listener after the
        // holder's fields are nulled.
        pushView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View onPushClick) {
                holder.onPushClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.content, "field 'mContent', method 'onContentClick', and method 'onContentLongClick'");
        holder.mContent = Utils.castView(view, R.id.content, "field 'mContent'", LinearLayout.class);
        contentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View onContentClick) {
                holder.onContentClick();
            }
        });

        // The long-click listener is not debounced. When the holder returns true, the press is
        // consumed and no ordinary click follows it on release.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View onContentLongClick) {
                return holder.onContentLongClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCoinAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.holder = null;

        holder.mMenuDelete = null;
        holder.mAvatar = null;
        holder.mName = null;
        holder.mNumber = null;
        holder.mNumberNew = null;
        holder.mTime = null;
        holder.mPush = null;
        holder.mContent = null;

        menuDeleteView.setOnClickListener(null);
        menuDeleteView = null;
        pushView.setOnClickListener(null);
        pushView = null;

        // The content view carries two listeners, and both must be cleared.
        contentView.setOnClickListener(null);
        contentView.setOnLongClickListener(null);
        contentView = null;

    }
}
