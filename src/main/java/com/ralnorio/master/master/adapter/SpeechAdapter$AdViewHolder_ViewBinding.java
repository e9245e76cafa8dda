/*
 * Wires the ad row's close button to AdViewHolder.onCloseClick through a debouncing click
 * listener, after the superclass constructor has bound the shared row fields; unbind removes that
 * listener and then lets the superclass clear the shared fields.
 */
package com.ralnorio.master.master.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class SpeechAdapter$AdViewHolder_ViewBinding extends SpeechAdapter$ViewHolder_ViewBinding {
    private SpeechAdapter.AdViewHolder target;
    private View view2131755253;

    @UiThread
    public SpeechAdapter$AdViewHolder_ViewBinding(final SpeechAdapter.AdViewHolder target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the inflated ad layout has no close view, so the ad layout
        // must contain one.
        view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
        view2131755253 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // into a released holder.
        this.view2131755253.setOnClickListener(null);
        this.view2131755253 = null;

        super.unbind();
    }
}
