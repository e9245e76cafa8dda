/*
 * Fills AddFragment's mLlContent from the fragment's view when constructed and empties it again on
 * unbind, so the field is usable only between those two calls.
 */
package com.ralnorio.master.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

/**
 * View binding for AddFragment. It fails immediately if ll_content is missing or is not a
 * LinearLayout.
 */
public class AddActivity$AddFragment_ViewBinding implements Unbinder {
    private AddActivity.AddFragment target;

    @UiThread
    public AddActivity$AddFragment_ViewBinding(AddActivity.AddFragment target, View source) {
        this.target = target;

        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddActivity.AddFragment target = this.target;
        // Unbind may run only once; a second call throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes any later unbind hit the null check above, and nulling
            // mLlContent stops the fragment from holding its old view after that view is gone.
            this.target = null;

            target.mLlContent = null;
        }
    }
}
