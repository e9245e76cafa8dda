package com.ralnorio.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ralnorio.base.ui.TopBar;
import com.ralnorio.base.view.RxLifecycleProvider;
import com.ralnorio.base.view.ShareTarget;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Base fragment: inflates getLayoutId(), binds ButterKnife, keeps subscriptions until the view is
 * destroyed, reports when it becomes visible to the user and opens routes.
 */
public class BaseFragment extends Fragment implements RxLifecycleProvider, ShareTarget {
    protected Activity activity;
    protected Activity context;
    protected Context mContext;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final PublishSubject<Object> destroySubject = PublishSubject.create();
    private Unbinder unbinder;
    private boolean shown;

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        activity = getActivity();
        context = activity;
        mContext = ctx;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            return null;
        }
        View view = inflater.inflate(layoutId, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        subscriptions.clear();
        destroySubject.onNext(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    protected int getLayoutId() {
        return 0;
    }

    @Override
    public Observable<Object> destroyEvent() {
        return destroySubject;
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(@StringRes int resId) {
        showToast(getString(resId));
    }

    public TopBar getTopBar() {
        return getActivity() instanceof BaseActivity ? ((BaseActivity) getActivity()).getTopBar() : null;
    }

    // ---- visibility to the user

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            dispatchShown(isVisibleToUser && !isHidden());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchShown(!hidden && getUserVisibleHint());
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchShown(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void onPause() {
        dispatchShown(false);
        super.onPause();
    }

    private void dispatchShown(boolean visible) {
        if (visible == shown) {
            return;
        }
        shown = visible;
        if (visible) {
            onVisible();
            onShow();
        } else {
            onInvisible();
            onHide();
        }
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    // ---- navigation

    public Navigator.Builder route(String route) {
        return new Navigator.Builder(getActivity()).path(route);
    }

    public void navigate(String route) {
        Navigator.open(getActivity(), route);
    }
}
