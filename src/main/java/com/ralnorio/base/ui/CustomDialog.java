/*
 * Adds to the base dialog a back-key override, a title shown in the layout, and hooks typed as
 * CustomDialog.
 */
package com.ralnorio.base.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralnorio.master.R;

/** A {@link BaseDialog} with CustomDialog-typed init hooks, a title and a back action. */
public abstract class CustomDialog extends BaseDialog {
    private View.OnClickListener backListener;

    public CustomDialog(Activity activity) {
        super(activity);
    }

    @Override
    void onInit() {
        // The base onInit calls the Dialog-typed overloads. Here this has the static type
        // CustomDialog, so these calls pick the CustomDialog overloads, which run after the base
        // hooks.
        super.onInit();
        onCreated(this);
        initDialog(this);
    }

    protected void onCreated(CustomDialog dialog) {
    }

    protected void initDialog(CustomDialog dialog) {
    }

    /** What the back key does instead of closing the dialog. */
    public void setOnBackClickListener(View.OnClickListener listener) {
        backListener = listener;
    }

    /** The title shows in the layout's tv_title, when it has one. */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        View view = findViewById(R.id.tv_title);
        if (view instanceof TextView) {
            ((TextView) view).setText(title);
        }
    }

    /** Whether the back key may close the dialog. */
    public void setBackVisible(boolean visible) {
        setCancelable(visible);
    }

    @Override
    public void onBackPressed() {
        // A set listener replaces the default back handling, even when the dialog is not
        // cancelable, and receives the decor view as the clicked view.
        if (backListener != null) {
            backListener.onClick(getWindow().getDecorView());
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns this for chaining.
     */
    public CustomDialog setDismissListener(OnDismissListener listener) {
        setOnDismissListener(listener);
        return this;
    }
}
