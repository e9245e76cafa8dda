/*
 * Binds the views shared by both collect row types to the base holder and routes their events to
 * it. A tap on the delete menu calls onDeleteClick, and a tap or long press on the content view
 * calls onContentClick or onContentLongClick. The coin and master bindings extend this class and
 * call its constructor first and its unbind last. unbind nulls the holder fields and detaches
 * every listener it set, and it may run only once.
 */
package com.ralnorio.master.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class UserCollectAdapter$ViewHolder_ViewBinding implements Unbinder {
    private UserCollectAdapter.ViewHolder target;

    /**
     * Saved view references let unbind detach listeners after the holder's fields are cleared.
     */
    private View viewMenuDelete;

    private View viewContent;

    @UiThread
    public UserCollectAdapter$ViewHolder_ViewBinding(final UserCollectAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each findRequiredView* call throws when the id is absent, so any layout used by a
        // subclass must contain item_content, item_label, menu_delete and content.
        target.mItemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field \'mItemContent\'", TextView.class);
        target.mItemLabel = Utils.findRequiredViewAsType(source, R.id.item_label, "field \'mItemLabel\'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.menu_delete, "field \'mMenuDelete\' and method \'onDeleteClick\'");
        target.mMenuDelete = view;
        viewMenuDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteClick();
            }

        });
        // The content view is bound once but gets two listeners: a debounced click listener and a
        // long-click listener.
        view = Utils.findRequiredView(source, R.id.content, "field \'mContent\', method \'onContentClick\', and method \'onContentLongClick\'");
        target.mContent = view;
        viewContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContentClick();
            }

        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                // The holder's return value decides whether the long press is consumed; false lets
                // the event go on to other handling.
                return target.onContentLongClick();
            }

        });
    }

    /**
     * Subclasses clear their own fields and then call this method, which ends the teardown.
     */
    @CallSuper
    @Override
    public void unbind() {
        UserCollectAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemContent = null;
        target.mItemLabel = null;
        target.mMenuDelete = null;
        target.mContent = null;

        viewMenuDelete.setOnClickListener(null);
        viewMenuDelete = null;

        // Both listeners on the content view are removed, matching the two set in the constructor.
        viewContent.setOnClickListener(null);
        viewContent.setOnLongClickListener(null);
        viewContent = null;

    }
}
