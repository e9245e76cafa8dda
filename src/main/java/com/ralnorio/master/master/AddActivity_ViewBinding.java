/*
 * Wires AddActivity's views in ButterKnife's binding style. The constructor finds the search and
 * finish TextViews, stores them in the activity's fields and attaches debounced click listeners
 * that call onSearchClick and onFinishClick. unbind undoes this once, clearing the fields and the
 * listeners; a second call throws.
 */
package com.ralnorio.master.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnorio.master.R;

public class AddActivity_ViewBinding implements Unbinder {
    private AddActivity target;
    private View searchView;
    private View finishView;

    @UiThread
    public AddActivity_ViewBinding(AddActivity target) {
        // Uses the window's decor view as the root for the view lookups below.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddActivity_ViewBinding(final AddActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field and method in that error message.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onSearchClick'");
        target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        // The view is kept here so unbind can remove its listener after the activity's field has
        // been cleared.
        this.searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onSearchClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onFinishClick'");
        target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
        this.finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onFinishClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field set to null first, so a second unbind
        // finds null and throws.
        AddActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mTvSearch = null;
            target.mTvFinish = null;

            this.searchView.setOnClickListener((View.OnClickListener) null);
            this.searchView = null;
            this.finishView.setOnClickListener((View.OnClickListener) null);
            this.finishView = null;
        }
    }
}
