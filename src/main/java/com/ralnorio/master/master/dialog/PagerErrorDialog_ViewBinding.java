/*
 * Binds PagerErrorDialog's six option views, text field and ok button, finding them under the
 * window's decor view by default. All six options send clicks to the shared itemClick along with
 * the clicked view, ok sends clicks to okClick, and the text field gets no listener. Each
 * clickable view is kept so unbind can detach its listener after clearing the dialog's fields, and
 * unbind may run only once.
 */
package com.ralnorio.master.master.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class PagerErrorDialog_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind to mark the bindings as cleared.
     */
    private PagerErrorDialog target;

    /**
     * These seven view fields exist only so unbind can remove the listeners set here.
     */
    private View error1View;

    private View error2View;

    private View error3View;

    private View error4View;

    private View error5View;

    private View errorOtherView;

    private View okView;

    @UiThread
    public PagerErrorDialog_ViewBinding(PagerErrorDialog target) {
        // The dialog's content must be set before this runs, or findRequiredView throws for the
        // ids it cannot find.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PagerErrorDialog_ViewBinding(final PagerErrorDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if tv_error1 is missing. castView checks
        // the view is a TextView, which itemClick relies on when it casts the clicked view.
        view = Utils.findRequiredView(source, R.id.tv_error1, "field 'mTvError1' and method 'itemClick'");
        target.mTvError1 = Utils.castView(view, R.id.tv_error1, "field 'mTvError1'", TextView.class);
        error1View = view;
        // Passes the clicked view itself, so itemClick can tell the options apart by id and toggle
        // the right one. The debouncing listener drops a click that arrives right after another,
        // so a quick double tap does not select and then deselect.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_error2, "field 'mTvError2' and method 'itemClick'");
        target.mTvError2 = Utils.castView(view, R.id.tv_error2, "field 'mTvError2'", TextView.class);
        error2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_error3, "field 'mTvError3' and method 'itemClick'");
        target.mTvError3 = Utils.castView(view, R.id.tv_error3, "field 'mTvError3'", TextView.class);
        error3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_error4, "field 'mTvError4' and method 'itemClick'");
        target.mTvError4 = Utils.castView(view, R.id.tv_error4, "field 'mTvError4'", TextView.class);
        error4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_error5, "field 'mTvError5' and method 'itemClick'");
        target.mTvError5 = Utils.castView(view, R.id.tv_error5, "field 'mTvError5'", TextView.class);
        error5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        // This is the option that itemClick uses to show or hide mContent.
        view = Utils.findRequiredView(source, R.id.tv_error_other, "field 'mTvErrorOther' and method 'itemClick'");
        target.mTvErrorOther = Utils.castView(view, R.id.tv_error_other, "field 'mTvErrorOther'", TextView.class);
        errorOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemClick(v);
            }
        });
        // Looked up and cast in one call, because the field has no handler.
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ok, "field 'mOk' and method 'okClick'");
        target.mOk = Utils.castView(view, R.id.ok, "field 'mOk'", TextView.class);
        okView = view;
        // Debounced so a fast double tap does not send submitComposingMs twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.okClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PagerErrorDialog target = this.target;
        // Rejects a second unbind, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared through the local copy of target, because this.target is already null
        // here.
        target.mTvError1 = null;
        target.mTvError2 = null;
        target.mTvError3 = null;
        target.mTvError4 = null;
        target.mTvError5 = null;
        target.mTvErrorOther = null;
        target.mContent = null;
        target.mOk = null;

        // Each listener is removed before its stored view is dropped, so the option views stop
        // referring back to the dialog.
        error1View.setOnClickListener(null);
        error1View = null;
        error2View.setOnClickListener(null);
        error2View = null;
        error3View.setOnClickListener(null);
        error3View = null;
        error4View.setOnClickListener(null);
        error4View = null;
        error5View.setOnClickListener(null);
        error5View = null;
        errorOtherView.setOnClickListener(null);
        errorOtherView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
