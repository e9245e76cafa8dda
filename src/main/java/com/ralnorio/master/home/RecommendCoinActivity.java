/*
 * Shows recommended coins in a three-column grid under a retitled header, as the step after
 * picking masters. On confirmation it follows the selected coins together with the masters passed
 * from the previous screen. Like the master screen, it makes sure a token exists before loading,
 * reports load progress and errors through ListContract, and relaunches the main screen on any
 * user change while logged in. A successful follow marks the current user as recommended,
 * navigates to the home route with tab 0 and closes this screen.
 */
package com.ralnorio.master.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.ralnorio.master.coin.api.CoinRepository;
import com.ralnorio.master.coin.model.CoinInfo;
import com.ralnorio.master.home.adapter.RecommendCoinAdapter;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.user.LoginActivity;
import com.ralnorio.master.user.event.UserChangedEvent;
import com.ralnorio.master.user.api.UserRepository;

import java.util.ArrayList;
import java.util.List;

public class RecommendCoinActivity extends BaseActivity implements ListContract {

  @BindView(R.id.recyclerView) SuperRecyclerView mRecyclerView;
  @BindView(R.id.start) View mStartBtn;
  @BindView(R.id.error_page) View mErrorPage;
  @BindView(R.id.refresh) View mRefresh;
  View loginView;

  private RecommendCoinAdapter adapter;
  private long lastBackPressTime;

  /**
   * Masters picked on the previous screen, read from the intent's master_list extra. It is null if
   * the activity starts without that extra, and it is passed to followRecommend as it is.
   */
  private ArrayList<Master> masters;

  @Override
  protected void initView() {
    super.initView();
    // Read first, so the masters are ready before the start button can be tapped.
    masters = getIntent().getParcelableArrayListExtra("master_list");

    View headerView = View.inflate(context, R.layout.item_recommend_header, null);
    TextView titleView = headerView.findViewById(R.id.title);
    // The shared header layout is retitled here, while the master screen leaves the layout's own
    // titles in place.
    titleView.setText("推荐追踪数字货币");
    TextView title2View = headerView.findViewById(R.id.title2);
    title2View.setText("实时推送币圈最新动态");
    loginView = headerView.findViewById(R.id.login);
    loginView.setVisibility(View.INVISIBLE);
    loginView.setOnClickListener(this::onLoginClick);
    GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
    // Same span rule as the master screen: position 0 takes all three columns and every later item
    // takes one.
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

    adapter = new RecommendCoinAdapter(this);
    mRecyclerView.setAdapter(adapter);
    loadUser();

    // Any user change while logged in relaunches the main screen, and events that arrive while
    // logged out are ignored.
    addSubscription(RxBus.getInstance()
        .toObservable(UserChangedEvent.class)
        .filter(event -> UserManager.getInstance().isLogin())
        .subscribe(event -> {
          relaunch(MainActivity.class);
        }));

    // As on the master screen, the guide takes priority over the login prompt, and the prompt flag
    // is cleared only when login actually opens.
    if (ApiManager.getInstance().isFirstLaunch()) {
      openActivity(GuideActivity.class);
    } else if (ApiManager.getInstance().isShowLogin()) {
      goToLogin();
      ApiManager.getInstance().setShowLogin(false);
    }
  }

  final void onLoginClick(View v) {
    goToLogin();
  }

  private void loadUser() {
    // Without a token, one is fetched under a progress indicator, stored, and the user info is
    // synced before the coins load. With a token, the coins load at once.
    if (UserManager.getInstance().getToken() == null) {
      addSubscription(UserRepository.getInstance().fetchToken()
          .compose(RxTransformers.withProgress(this))
          .compose(RxTransformers.bindLifecycle(this))
          .subscribe(response -> {
            UserManager.getInstance().setToken(response.getData());
            UserRepository.getInstance().syncUserInfo();
            loadCoins();
          }));
    } else {
      loadCoins();
    }
  }

  private void loadCoins() {
    // If the fetched token is still null, nothing loads and the header login stays hidden.
    if (UserManager.getInstance().getToken() == null) {
      return;
    }
    loginView.setVisibility(View.VISIBLE);
    CoinRepository.getInstance().getRecommendCoins()
        .compose(RxTransformers.withListState(this))
        .compose(RxTransformers.bindLifecycle(this))
        .map(ApiResponse::getData)
        .subscribe((coins) -> {
          adapter.setData(coins);
        });
  }

  @OnClick(R.id.start)
  public void onStartClick() {
    List<CoinInfo> coinInfos = adapter.getCoins();
    // With no coins selected, the tap does nothing.
    if (coinInfos.size() > 0) {
      // A progress indicator shows while the follow request runs, and the subscription is tied to
      // this activity's lifecycle. The screen moves on only when the request emits a result.
      CoinRepository.getInstance().followRecommend(coinInfos, masters)
          .compose(RxTransformers.withProgress(this))
          .compose(RxTransformers.bindLifecycle(this))
          .subscribe(result -> {
            // The flag is set on the user object that UserManager returns, before this screen
            // navigates away.
            UserManager.getInstance().getUser().setRecommended(true);
            navigate("home?tab=0");
            finish();
          });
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
   * The start view is enabled only while at least one coin is selected.
   */
  public void updateStartButton() {
    List<CoinInfo> selections = adapter.getCoins();
    mStartBtn.setEnabled(selections.size() > 0);
  }

  @Override
  public void showLoading(boolean start) {
    // Starting shows the overlay and hides the error page. Finishing fades the overlay out over
    // 300 ms, then hides it and restores full opacity for the next load.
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
    // Same double-press exit as the master screen: a press within 2000 ms of the hint finishes the
    // activity, and any other press shows the hint again.
    if (System.currentTimeMillis() - lastBackPressTime < 2000) {
      super.onBackPressed();
      return;
    }
    lastBackPressTime = System.currentTimeMillis();
    showToast("再按一次返回键退出比特星球");
  }

  @Override
  public boolean isLoadMoreEnabled() {
    return false;
  }

  @Override
  protected int getLayoutId() {
    // Reuses the master screen's layout, so both activities depend on the recyclerView, start,
    // error_page and refresh ids being present in it.
    return R.layout.activity_recommend;
  }
}
