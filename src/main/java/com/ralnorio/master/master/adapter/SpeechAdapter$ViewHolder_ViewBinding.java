/*
 * Binds the four views that every speech row shares (avatar photo, author name, title content and
 * head image) onto a SpeechAdapter.ViewHolder and clears them in unbind. The ad and article
 * bindings extend it, so its constructor runs before theirs and its unbind runs last, after they
 * have released their own fields.
 */
package com.ralnorio.master.master.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class SpeechAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SpeechAdapter.ViewHolder target;

    @UiThread
    public SpeechAdapter$ViewHolder_ViewBinding(SpeechAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so both row
        // layouts must provide all four ids with these widget types.
        target.mItemPhoto = Utils.findRequiredViewAsType(source, R.id.item_photo, "field 'mItemPhoto'", ImageView.class);
        target.mItemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'mItemName'", TextView.class);
        target.mItemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'mItemContent'", TextView.class);
        target.mItemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'mItemImg'", ImageView.class);
    }

    /**
     * CallSuper obliges subclass bindings to chain up here, and a second call throws because
     * target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        SpeechAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemPhoto = null;
        target.mItemName = null;
        target.mItemContent = null;
        target.mItemImg = null;
    }
}
