/*
 * Base for dialogs tied to an Activity. onCreate sets the layout, binds the views, sizes the
 * window and then runs the init hooks in a fixed order, so the hooks can use the bound views. Each
 * onStop emits on destroyEvent(), which the Rx helpers use to end subscriptions when the dialog
 * goes away.
 */
package com.ralnorio.base.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.ralnorio.base.Navigator;
import com.ralnorio.base.view.RxLifecycleProvider;

import butterknife.ButterKnife;
import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * A dialog that sets getLayoutId() as its content when first shown, binds ButterKnife and then
 * calls the init hooks (initViews/initView/onCreated/initDialog).
 */
public abstract class BaseDialog extends Dialog implements RxLifecycleProvider {
    protected Context context;
    protected Activity activity;
    private final PublishSubject<Object> destroySubject = PublishSubject.create();

    public BaseDialog(Activity activity) {
        super(activity);
        this.context = activity;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        // Bound after setContentView so that the annotated views exist.
        ButterKnife.bind(this);
        Window window = getWindow();
        // The width fills the screen when isFullWidth() is true and wraps the content otherwise;
        // the height always wraps.
        window.setLayout(isFullWidth() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.getDecorView().setMinimumHeight(getDialogHeight());
        onInit();
    }

    /** Calls the init hooks; CustomDialog adds its own. */
    void onInit() {
        initViews(this);
        initView(this);
        onCreated(this);
        initDialog(this);
    }

    @Override
    protected void onStop() {
        // Emitted before super.onStop() on every stop, so a dialog shown again emits again. Only
        // subscribers present at that moment receive it.
        destroySubject.onNext(this);
        super.onStop();
    }

    @Override
    public Observable<Object> destroyEvent() {
        return destroySubject;
    }

    protected abstract int getLayoutId();

    protected void initViews(BaseDialog dialog) {
    }

    protected void initView(BaseDialog dialog) {
    }

    protected void onCreated(Dialog dialog) {
    }

    protected void initDialog(Dialog dialog) {
    }

    protected boolean isFullWidth() {
        return false;
    }

    /** The window's least height; a taller content makes it taller. */
    protected int getDialogHeight() {
        // 0 sets no minimum.
        return 0;
    }

    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void navigate(String route) {
        Navigator.open(activity, route);
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        // Without a focused view there is no window token to pass, so nothing happens.
        if (focus != null) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
