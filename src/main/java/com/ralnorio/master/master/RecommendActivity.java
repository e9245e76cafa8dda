/*
 * Shows a start screen at router path "home/recommend". It makes sure a user exists, registering a
 * temporary one if needed, and then loads recommended masters into a three-column grid under a
 * full-width header. The user picks masters and subscribes to all of them at once, after which the
 * screen opens the home route and closes. Loading and error states come through the LoadingView
 * methods, and a successful login from anywhere opens MainActivity.
 */
package com.ralnorio.master.master;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.ralnorio.base.BaseActivity;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.base.api.ApiManager;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.base.view.LoadingView;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.GuideActivity;
import com.ralnorio.master.MainActivity;
import com.ralnorio.master.R;
import com.ralnorio.master.home.model.Media;
import com.ralnorio.master.master.adapter.RecommendAdapter;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.user.LoginActivity;
import com.ralnorio.master.user.api.UserRepository;
import com.ralnorio.master.user.event.UserChangedEvent;

import java.util.List;

@Router("home/recommend")
public class RecommendActivity extends BaseActivity implements LoadingView {
    @BindView(R.id.recyclerView)
    SuperRecyclerView mRecyclerView;
    @BindView(R.id.error_page)
    View mErrorPage;
    @BindView(R.id.refresh)
    View mRefresh;
    @BindView(R.id.start)
    View mStartBtn;

    View loginView;
    private RecommendAdapter adapter;
    /**
     * Time of the last back press that showed the exit toast, used for the double-press check.
     */
    private long lastBackPressTime;

    @Override
    public boolean isSwipeBackEnabled() {
        // Swipe-back is turned off so this screen can be left only through the back-press flow or
        // navigation.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void initViews() {
        super.initViews();

        View view = View.inflate(activity, R.layout.item_recommend_header, null);
        loginView = view.findViewById(R.id.login);
        // The login entry stays hidden until loadRecommendList confirms a user exists.
        loginView.setVisibility(View.INVISIBLE);
        loginView.setOnClickListener(this::onLoginClick);

        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header at position 0 fills all 3 spans, and every other item takes 1; for
                // example, positions 1 to 3 share the first row of masters.
                return position == 0 ? 3 : 1;
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHeaderView(view);
        adapter = new RecommendAdapter(this);
        mRecyclerView.setAdapter(adapter);

        checkLoginAndLoad();

        // Any user change is filtered on isLogin, so only a completed login opens MainActivity.
        addSubscription(RxBus.getInstance().toObservable(UserChangedEvent.class)
                .filter(e -> UserManager.getInstance().isLogin())
                .subscribe(ee -> {
                    openActivity(MainActivity.class);
                }));
        // On first launch the guide opens instead. Otherwise the login screen is shown once and
        // the flag is cleared so it does not show again.
        if (ApiManager.getInstance().isFirstLaunch()) {
            openActivity(GuideActivity.class);
        } else if (ApiManager.getInstance().isShowLogin()) {
            gotoLogin();
            ApiManager.getInstance().setShowLogin(false);
        }
    }

    final void onLoginClick(View view) {
        gotoLogin();
    }

    private void checkLoginAndLoad() {
        // Without a saved user, a temporary one is registered and saved first, and the list loads
        // only after that succeeds; the error page's retry repeats this whole check.
        if (UserManager.getInstance().getUser() == null) {
            addSubscription(UserRepository.getInstance().registerTemporaryUser()
                    .compose(RxTransformers.withListState(this))
                    .compose(RxTransformers.bindLifecycle(this))
                    .subscribe(response -> {
                        UserManager.getInstance().saveUser(response.getData());
                        UserRepository.getInstance().onLoginSuccess();
                        loadRecommendList();
                    }));
        } else {
            loadRecommendList();
        }
    }

    private void loadRecommendList() {
        // Nothing loads while there is no user; in that case the login entry stays hidden.
        if (UserManager.getInstance().getUser() != null) {
            loginView.setVisibility(View.VISIBLE);
            MasterRepository.getInstance().getRecommendList()
                    .compose(RxTransformers.withListState(this))
                    .compose(RxTransformers.bindLifecycle(this))
                    .map(ApiResponse::getData)
                    .subscribe(masters -> {
                        adapter.setData(masters);
                    });
        }
    }

    @OnClick(R.id.start)
    public void onStartClick() {
        // With nothing selected the tap does nothing. After all subscriptions succeed, the user is
        // marked as recommended, the home route opens on tab 0, and this screen closes.
        List<Media> list = adapter.getSelectedMedia();
        if (list.size() > 0) {
            MasterRepository.getInstance().subscribeAll(list)
                    .compose(RxTransformers.progress(this))
                    .compose(RxTransformers.bindLifecycle(this))
                    .subscribe(r -> {
                        UserManager.getInstance().getUser().setRecommended(true);
                        navigate("home?tab=0");
                        finish();
                    });
        }
    }

    @OnClick(R.id.error_page)
    public void onRetry() {
        checkLoginAndLoad();
    }

    public void gotoLogin() {
        LoginActivity.start(activity,1);
    }

    public void onFollowChanged() {
        // The start button is enabled exactly when at least one master is selected.
        List<Media> list = adapter.getSelectedMedia();
        if (list.size() > 0) {
            mStartBtn.setEnabled(true);
        } else {
            mStartBtn.setEnabled(false);
        }
    }

    @Override
    public void showLoading(boolean loading) {
        // Loading shows the refresh view and hides the error page. Finishing fades the refresh
        // view out over 300 ms, then hides it and restores full alpha so the next show is opaque.
        if (loading) {
            mRefresh.setVisibility(View.VISIBLE);
            mErrorPage.setVisibility(View.GONE);
        } else {
            mRefresh.animate()
                    .alpha(0)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mRefresh.setVisibility(View.GONE);
                            mRefresh.setAlpha(1);
                        }
                    })
                    .start();
        }
    }

    @Override
    public void showErrorPage() {
        mErrorPage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms exits. Otherwise the time is recorded and a toast is
        // shown. For example, presses at 0 and 1500 ms exit, while a press at 2500 ms shows the
        // toast again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            super.onBackPressed();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            showToast("再按一次返回键退出比特星球");
        }
    }
}
