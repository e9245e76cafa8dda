/*
 * Binds the article row's date and label text views onto ArticleViewHolder and routes clicks on
 * both the author name and the avatar to the same onTitleClick handler. The superclass constructor
 * runs first and binds the photo, name, content and image fields, two of which are the same views
 * that get click listeners here. unbind clears this class's fields and listeners, then calls the
 * superclass unbind, which clears the rest.
 */
package com.ralnorio.master.master.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class SpeechAdapter$ArticleViewHolder_ViewBinding extends SpeechAdapter$ViewHolder_ViewBinding {
    private SpeechAdapter.ArticleViewHolder target;
    private View view2131755447;
    private View view2131755448;

    @UiThread
    public SpeechAdapter$ArticleViewHolder_ViewBinding(final SpeechAdapter.ArticleViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // Both lookups throw if the article layout lacks item_date or item_label, or if either
        // view is not a TextView.
        target.mItemDate = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'mItemDate'", TextView.class);
        target.mItemLabel = Utils.findRequiredViewAsType(source, R.id.item_label, "field 'mItemLabel'", TextView.class);

        View view;
        // item_name and item_photo are the views the superclass already stored as mItemName and
        // mItemPhoto; here they only gain click listeners.
        view = Utils.findRequiredView(source, R.id.item_name, "method 'onTitleClick'");
        view2131755447 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_photo, "method 'onTitleClick'");
        view2131755448 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The null check on the local copy makes a second unbind call throw instead of clearing
        // twice.
        SpeechAdapter.ArticleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemDate = null;
        target.mItemLabel = null;

        this.view2131755447.setOnClickListener(null);
        this.view2131755447 = null;
        this.view2131755448.setOnClickListener(null);
        this.view2131755448 = null;

        super.unbind();
    }
}
