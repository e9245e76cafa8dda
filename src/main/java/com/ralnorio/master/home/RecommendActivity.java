/*
 * Lets a user pick recommended masters from a three-column grid before moving on to coin
 * recommendations. On start it builds a full-width header and makes sure a token exists, fetching
 * one if needed, and only then loads the masters into the adapter. The adapter's selection drives
 * updateStartButton and onStartClick, which passes the chosen masters to RecommendCoinActivity and
 * closes this screen. The ListContract callbacks switch the loading overlay and the error page.
 * Tapping the error page repeats the token-and-load chain, and any user change while logged in
 * relaunches the main screen.
 */
package com.ralnorio.master.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.ralnorio.base.BaseActivity;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.api.ApiManager;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.base.contract.ListContract;
import com.ralnorio.base.widget.SuperRecyclerView;
import com.ralnorio.master.GuideActivity;
import com.ralnorio.master.MainActivity;
import com.ralnorio.master.R;
import com.ralnorio.master.home.adapter.RecommendAdapter;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.user.LoginActivity;
import com.ralnorio.master.user.event.UserChangedEvent;
import com.ralnorio.master.user.api.UserRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐明星页面，选择明星后进入推荐币种页面
 */
@Router("home/recommend")
public class RecommendActivity extends BaseActivity implements ListContract {

  @BindView(R.id.recyclerView) SuperRecyclerView mRecyclerView;
  @BindView(R.id.start) TextView mStartBtn;
  @BindView(R.id.error_page) View mErrorPage;
  @BindView(R.id.refresh) View mRefresh;
  /**
   * Login entry in the header. It stays invisible until a token exists and the masters begin
   * loading.
   */
  View loginView;

  private RecommendAdapter adapter;
  /**
   * Time of the last back press that showed the exit hint, and 0 before any press.
   */
  private long lastBackPressTime;

  @Override
  protected void initView() {
    super.initView();

    // Inflated with no parent because it is handed to the recycler view as its header.
    View headerView = View.inflate(context, R.layout.item_recommend_header, null);
    loginView = headerView.findViewById(R.id.login);
    loginView.setVisibility(View.INVISIBLE);
    loginView.setOnClickListener(this::onLoginClick);
    mStartBtn.setText("下一步");
    GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
    // Position 0 takes all three columns and every later position takes one, so the items after
    // the first fill rows of three.
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        if (position == 0) {
          return 3;
        }
        return 1;
      }
    });
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.setHeaderView(headerView);

    adapter = new RecommendAdapter(this);
    mRecyclerView.setAdapter(adapter);
    loadUser();

    // Any user change while logged in relaunches the main screen. Events that arrive while logged
    // out are filtered out.
    addSubscription(RxBus.getInstance()
        .toObservable(UserChangedEvent.class)
        .filter(event -> UserManager.getInstance().isLogin())
        .subscribe(event -> {
          relaunch(MainActivity.class);
        }));

    // Only one branch runs. On first launch the guide opens and the login prompt flag is left as
    // it was.
    if (ApiManager.getInstance().isFirstLaunch()) {
      openActivity(GuideActivity.class);
    } else if (ApiManager.getInstance().isShowLogin()) {
      goToLogin();
      // Cleared after login opens, so the prompt appears only once.
      ApiManager.getInstance().setShowLogin(false);
    }
  }

  final void onLoginClick(View v) {
    goToLogin();
  }

  private void loadUser() {
    // Masters cannot load without a token. With no token, one is fetched under a progress
    // indicator, stored, the user info is synced, and then loading starts. With a token, loading
    // starts straight away.
    if (UserManager.getInstance().getToken() == null) {
      addSubscription(UserRepository.getInstance().fetchToken()
          .compose(RxTransformers.withProgress(this))
          .compose(RxTransformers.bindLifecycle(this))
          .subscribe(response -> {
            UserManager.getInstance().setToken(response.getData());
            UserRepository.getInstance().syncUserInfo();
            loadRecommends();
          }));
    } else {
      loadRecommends();
    }
  }

  private void loadRecommends() {
    // If the fetched token is still null, nothing loads and the header login stays hidden.
    if (UserManager.getInstance().getToken() == null) {
      return;
    }
    loginView.setVisibility(View.VISIBLE);
    // withListState receives this activity as its ListContract.
    MasterRepository.getInstance().getRecommendMasters()
        .compose(RxTransformers.withListState(this))
        .compose(RxTransformers.bindLifecycle(this))
        .map(ApiResponse::getData)
        .subscribe((masters) -> {
          adapter.setData(masters);
        });
  }

  @OnClick(R.id.start)
  public void onStartClick() {
    ArrayList<Master> masters = adapter.getMasters();
    // With no master selected the tap does nothing, whatever state the button is in.
    if (masters.size() > 0) {
      Intent intent = new Intent(this, RecommendCoinActivity.class); //跳转到推荐币种页面
      intent.putParcelableArrayListExtra("master_list", masters);
      startActivity(intent);
      finish();
    }
  }

  @OnClick(R.id.error_page)
  public void onRetry() {
    loadUser();
  }

  public void goToLogin() {
    LoginActivity.start(context, 1);
  }

  /**
   * An empty selection disables the start button and any non-empty selection enables it.
   */
  public void updateStartButton() {
    List<Master> selections = adapter.getMasters();
    mStartBtn.setEnabled(selections.size() > 0);
  }

  @Override
  public void showLoading(boolean start) {
    // Starting shows the overlay and hides any earlier error page. Finishing fades the overlay out
    // over 300 ms, then hides it and resets alpha to 1, so the next start shows it fully opaque.
    if (start) {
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
          }).start();
    }
  }

  @Override
  public void showError() {
    mErrorPage.setVisibility(View.VISIBLE);
  }

  @Override
  public void onBackPressed() {
    // A second press within 2000 ms of the hint exits; otherwise the press records the time and
    // shows the hint again. The first press always shows the hint because lastBackPressTime starts
    // at 0.
    if (System.currentTimeMillis() - lastBackPressTime < 2000) {
      super.onBackPressed();
      return;
    }
    lastBackPressTime = System.currentTimeMillis();
    showToast("再按一次返回键退出比特星球");
  }

  @Override
  public boolean isLoadMoreEnabled() {
    // Recommendations come from a single request, with no further pages.
    return false;
  }

  @Override
  protected int getLayoutId() {
    // The coin recommendation screen uses the same layout, so both activities rely on the same
    // view ids.
    return R.layout.activity_recommend;
  }
}
