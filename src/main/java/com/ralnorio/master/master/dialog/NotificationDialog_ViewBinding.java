/*
 * Binds NotificationDialog's title field and sends clicks on the yes and no views to onOkClick and
 * onCloseClick. By default the views are found under the dialog window's decor view. unbind clears
 * the title and both listeners, and it can run only once.
 */
package com.ralnorio.master.master.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class NotificationDialog_ViewBinding implements Unbinder {
    private NotificationDialog target;

    private View yesView;

    private View noView;

    @UiThread
    public NotificationDialog_ViewBinding(NotificationDialog target) {
        // Searches from the window's decor view, so the dialog's content must already be set for
        // the required views to be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotificationDialog_ViewBinding(final NotificationDialog target, View source) {
        this.target = target;

        // Looks up the view and checks its type in one call, because the title only backs a field
        // and has no handler.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.yes, "method 'onOkClick'");
        yesView = view;
        // Debounced so a quick double tap does not call enablePush and the callback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOkClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.no, "method 'onCloseClick'");
        noView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationDialog target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;

        // Listeners are removed so the views stop referring back to the dialog.
        yesView.setOnClickListener(null);
        yesView = null;
        noView.setOnClickListener(null);
        noView = null;
    }
}
