/*
 * Wraps Observables with threading, lifecycle, error and loading-UI behaviour for screens and
 * dialogs. Every factory starts from applySchedulers, so the source runs on the io scheduler and
 * results arrive on the main thread. The lifecycle factories add takeUntil on the owner's
 * destroyEvent, and the UI factories add side effects around subscribe and termination. The
 * error-handling variants turn an error into an empty completion, so their subscribers never get
 * onError.
 */
package com.ralnorio.base.rx;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.Fragment;

import com.ralnorio.base.BaseModule;
import com.ralnorio.base.BaseRefreshFragment;
import com.ralnorio.base.ui.BaseDialog;
import com.ralnorio.base.util.ToastUtils;
import com.ralnorio.base.view.LoadingView;
import com.ralnorio.base.view.RxLifecycleProvider;
import com.ralnorio.base.view.ShareTarget;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Observable.Transformer factories. Every one of them subscribes on io and observes on the main
 * thread; the lifecycle ones also stop at the owner's destroy, the UI ones drive a loading view or
 * a progress dialog.
 */
public class RxTransformers {

    protected RxTransformers() {
    }

    // ---- schedulers

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return o -> o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    // ---- lifecycle

    public static <T> Observable.Transformer<T, T> bindLifecycle(RxLifecycleProvider provider) {
        // takeUntil unsubscribes the chain at the first destroy event, so no result reaches a view
        // after its owner is gone.
        return o -> o.compose(RxTransformers.<T>applySchedulers()).takeUntil(provider.destroyEvent());
    }

    /** Lifecycle and schedulers; a failed load hides the loading view and shows the error view. */
    public static <T> Observable.Transformer<T, T> bindToFragment(RxLifecycleProvider provider) {
        // The provider must be a BaseRefreshFragment, because the error handler casts it to one.
        return o -> o.compose(RxTransformers.<T>bindLifecycle(provider)).onErrorResumeNext(e -> {
            ((BaseRefreshFragment) provider).hideLoading();
            ((BaseRefreshFragment) provider).showError();
            return Observable.empty();
        });
    }

    /** Schedulers and lifecycle; failed responses still reach the subscriber, a failed call ends with a toast. */
    public static <T> Observable.Transformer<T, T> apiTransformer(RxLifecycleProvider provider) {
        // doOnError shows a fixed toast through the application context, then onErrorResumeNext
        // completes the stream empty, so the subscriber's onError is never called.
        return o -> o.compose(RxTransformers.<T>bindLifecycle(provider))
                .doOnError(e -> ToastUtils.show(BaseModule.getContext(), "网络异常，请稍后重试"))
                .onErrorResumeNext(Observable.<T>empty());
    }

    // ---- loading views

    public static <T> Observable.Transformer<T, T> withListState(LoadingView view) {
        // Order matters here: the later subscribeOn(mainThread) makes the doOnSubscribe action run
        // on the main thread, while the io subscribeOn nearer the source still decides where the
        // work itself runs.
        return o -> o.compose(RxTransformers.<T>applySchedulers())
                .doOnSubscribe(() -> {
                    view.showLoading(true);
                    view.setLoading(true);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    // doOnTerminate comes before the error handler, so loading is cleared on both
                    // success and failure.
                    view.showLoading(false);
                    view.setLoading(false);
                    view.hideLoading();
                })
                .onErrorResumeNext(e -> {
                    // the view's error page is the handling of a failed load
                    view.showError();
                    view.showErrorPage();
                    return Observable.empty();
                });
    }

    // ---- progress dialogs

    public static <T> Observable.Transformer<T, T> withProgress(Activity activity) {
        return progressOn(activity);
    }

    public static <T> Observable.Transformer<T, T> progress(RxLifecycleProvider provider) {
        return progressOn(contextOf(provider));
    }

    public static <T> Observable.Transformer<T, T> showProgress(ShareTarget target) {
        return progressOn(target.getContext());
    }

    public static <T> Observable.Transformer<T, T> dialogTransformer(BaseDialog dialog) {
        return progressOn(dialog.getContext());
    }

    private static <T> Observable.Transformer<T, T> progressOn(Context context) {
        return o -> {
            // A one-element array lets the subscribe and terminate actions share the dialog they
            // show. It is created once for each transformed Observable.
            ProgressDialog[] shown = new ProgressDialog[1];
            return o.compose(RxTransformers.<T>applySchedulers())
                    .doOnSubscribe(() -> {
                        Activity activity = activityOf(context);
                        if (activity != null && !activity.isFinishing()) {
                            // Indeterminate and not cancelable. It is skipped when no Activity is
                            // found or the Activity is finishing, and dismiss then receives null.
                            shown[0] = ProgressDialog.show(activity, null, null, true, false);
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(() -> dismiss(shown[0]))
                    .doOnUnsubscribe(() -> dismiss(shown[0]));
        };
    }

    private static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static Activity activityOf(Context context) {
        // Unwraps ContextWrapper layers, such as a themed wrapper around an Activity, until it
        // reaches an Activity or a context that is not a wrapper. A null context gives null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * A Fragment gives its Activity, which is null once the fragment is detached. Any other owner
     * yields null, and then no dialog is shown.
     */
    private static Context contextOf(Object owner) {
        if (owner instanceof Context) {
            return (Context) owner;
        }
        if (owner instanceof Fragment) {
            return ((Fragment) owner).getActivity();
        }
        if (owner instanceof Dialog) {
            return ((Dialog) owner).getContext();
        }
        return null;
    }
}
