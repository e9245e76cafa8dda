package com.ralnorio.master.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

/**
 * View binding for AddFragment2. It fails immediately if ll_content is missing or is not a
 * LinearLayout.
 */
public class AddActivity$AddFragment2_ViewBinding implements Unbinder {
    private AddActivity.AddFragment2 target;

    @UiThread
    public AddActivity$AddFragment2_ViewBinding(AddActivity.AddFragment2 target, View source) {
        this.target = target;

        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddActivity.AddFragment2 target = this.target;
        // Unbind may run only once; a second call throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mLlContent = null;
        }
    }
}
