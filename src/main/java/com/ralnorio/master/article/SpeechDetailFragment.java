/*
 * Shows one speech article inside a WebView and keeps the page and the native screen in sync. The
 * page URL is built from the article URL, the master's template and a font size, and it loads
 * alongside a request for the article detail; that detail supplies the title, favorite state,
 * share content and analytics values. The page calls into Android through JsInterface, registered
 * as "masterApp", and the fragment calls page functions back through "javascript:" URLs to update
 * follow, favorite, coin, font-size and audio state. WebView scroll events hide or show the bars
 * and the master float layout, and the scroll position is saved per article in preferences.
 */
package com.ralnorio.master.article;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;

import com.growingio.android.sdk.collection.GrowingIO;
import com.ralnorio.base.BaseModule;
import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.base.api.ApiManager;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.base.util.DeviceUtils;
import com.ralnorio.base.view.LoadingView;
import com.ralnorio.master.App;
import com.ralnorio.master.R;
import com.ralnorio.master.article.dialog.ArticleSettingDialog;
import com.ralnorio.master.article.model.SpeechDetail;
import com.ralnorio.master.article.widget.MasterFloatLayout;
import com.ralnorio.master.coin.api.CoinRepository;
import com.ralnorio.master.coin.event.CoinSubscribeEvent;
import com.ralnorio.master.coin.model.CoinInfo;
import com.ralnorio.master.helper.FollowHelper;
import com.ralnorio.master.home.ImageActivity;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.dialog.PagerErrorDialog;
import com.ralnorio.master.master.dialog.ShareDialog;
import com.ralnorio.master.master.events.ViewCountEvent;
import com.ralnorio.master.master.events.CollectEvent;
import com.ralnorio.master.master.events.SubscribeChangeEvent;
import com.ralnorio.master.master.model.ArticleDetail;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.user.LoginActivity;
import com.ralnorio.master.user.LoginLifecycleCallback;
import com.ralnorio.master.widget.ObservableWebView;
import com.ralnorio.share.ShareContent;
import com.ralnorio.share.ShareHelper;

import java.util.HashMap;
import java.util.Map;

/**
 *主理人媒体详情
 */
public class SpeechDetailFragment extends BaseFragment implements LoadingView, ArticleSettingDialog.FontSizeListener {

    @BindView(R.id.webView)
    ObservableWebView mWebView;
    @BindView(R.id.refresh)
    View mRefreshView;
    @BindView(R.id.container)
    ViewGroup mContainer;
    @BindView(R.id.top_title)
    TextView mTopTitle;
    @BindView(R.id.error_page)
    View mErrorView;
    @BindView(R.id.layout_bottom)
    View mRlBottom;
    @BindView(R.id.topLayout)
    View mTopLayout;
    @BindView(R.id.masterFloatLayout)
    MasterFloatLayout mDetailFloatLayout;
    @BindView(R.id.masterLayout)
    View mMasterLayout;
    @BindView(R.id.next)
    View mNextView;
    @BindView(R.id.star_anim)
    LottieAnimationView mIvAnimStar;

    public String errorDraft;
    private String articleId;
    private String masterId;
    private String articleUrl;
    /**
     * Favorite state: set from the detail response, then flipped locally by onStarClick.
     */
    private boolean collected = false;
    /**
     * Null until the detail response arrives; the RxBus filter and the sub/unsub callbacks all
     * check it before use.
     */
    private Master master;
    /**
     * Saved by onShowCustomView so hideCustomView can tell the WebView that fullscreen content was
     * dismissed.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Latest detail response; trackPage does nothing while this is null.
     */
    private ArticleDetail articleDetail;
    /**
     * Preference key per article, e.g. article id "42" gives "speech_scrolly_42".
     */
    private String scrollKey;
    /**
     * Read once in onViewCreated and applied in onPageFinished, so the page reopens where it was
     * left.
     */
    private int savedScrollY;
    /**
     * Image URLs pushed by the page through initimg and handed to ImageActivity by showImg.
     */
    private String[] images;

    private ObservableWebView.BottomBarAnimator bottomBarAnimator;
    private ObservableWebView.TopBarAnimator topBarAnimator;
    /**
     * Tracks whether the master layout has been faded in, so each crossing of the 150dp threshold
     * starts only one alpha animation.
     */
    private boolean masterLayoutShown;

    /**
     * Null until the detail is loaded; the JS share entry points do nothing and onShareClick
     * refetches while it is null.
     */
    private ShareContent shareInfo;

    /**
     * new instance
     * @param speechDetail 演讲稿详情
     * @return 详情fragment
     */
    public static SpeechDetailFragment newInstance(SpeechDetail speechDetail, boolean isLast) {
        // These keys must match the ones read back in onViewCreated and setUserVisibleHint.
        Bundle args = new Bundle();
        args.putString("article_id", speechDetail.getArticleId());
        args.putString("article_url", speechDetail.getArticleUrl());
        args.putString("master_id", speechDetail.getMasterId());
        // A true "last" flag makes the next button invisible.
        args.putBoolean("last", isLast);
        SpeechDetailFragment fragment = new SpeechDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_speech_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Settings are applied before initWebView and loadData so the first page load already uses
        // them.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21+, http resources are blocked inside an https page.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        initWebView();
        Bundle args = getArguments();
        // Without arguments nothing is loaded and the animators are never created, so every later
        // step depends on them.
        if (args == null) return;
        mNextView.setVisibility(args.getBoolean("last") ? View.INVISIBLE : View.VISIBLE);
        articleId = args.getString("article_id");
        scrollKey = "speech_scrolly_" + articleId;
        savedScrollY = ApiManager.getInstance().getPreferences().getInt(scrollKey, 0);
        masterId = args.getString("master_id");
        articleUrl = args.getString("article_url");
        // Registered before loadData issues loadUrl, so the first page already sees the masterApp
        // object.
        mWebView.addJavascriptInterface(new JsInterface(), "masterApp");
        bottomBarAnimator = new ObservableWebView.BottomBarAnimator(mRlBottom);
        topBarAnimator = new ObservableWebView.TopBarAnimator(mTopLayout);
        // The master layout starts fully transparent and is faded in only by the scroll callback.
        mMasterLayout.setAlpha(0);
        loadData();
        // Reacts only to events for this master whose subscribed flag differs from the local one,
        // so echoes of the current state do not toggle the page again.
        addSubscription(RxBus.getInstance().toObservable(SubscribeChangeEvent.class)
            .filter(event -> master != null && master.getId().equals(event.mediaId) && master.isSubscribe() != event.subscribed)
            .subscribe(event -> {
                master.setSubscribe(event.subscribed);
                if (master.isSubscribe()) mDetailFloatLayout.hide();
                // Lets the page's own follow button flip to the new state.
                mWebView.loadUrl("javascript:clickAtt()");

            }));
        // Coin follow changes are applied only while this fragment is not resumed; while it is
        // resumed, subcoin and unsubcoin already toggle the page themselves.
        addSubscription(RxBus.getInstance().toObservable(CoinSubscribeEvent.class).filter(event -> !isResumed())
            .subscribe(event -> mWebView.loadUrl("javascript:toggleClass(" + event.coinId + ")")));

        // The follow button in the float layout reuses the page's clickAtt handler.
        mDetailFloatLayout.setOnFollowListener(() -> mWebView.loadUrl("javascript:clickAtt()"));
    }

    @Override public void onVisibilityChanged(boolean visible) { }
    @Override public void onRetry() {  }

    /**
     * Each time the page becomes visible in the pager, the read is recorded and a ViewCountEvent
     * is posted. Values come from the arguments because this can run before onViewCreated has
     * filled the fields.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Bundle args = getArguments();
            if (args != null) {
                String articleId = args.getString("article_id");
                String articleUrl = args.getString("article_url");
                String masterId = args.getString("master_id");
                MasterRepository.getInstance().recordRead(articleUrl, articleId, masterId);
                RxBus.getInstance().post(ViewCountEvent.of(articleId));
            }
            // Returns early until the detail has loaded; loadData calls trackPage again once it
            // has.
            trackPage();
        }
    }
    /**
     * 隐藏全屏容器
     */
    private void hideCustomView() {
        // Clears the fullscreen view before notifying the callback, so the WebView takes its
        // content back into an empty container.
        mContainer.removeAllViews();
        mContainer.setVisibility(View.GONE);
        if (customViewCallback != null) customViewCallback.onCustomViewHidden();
    }

    /**
     * Also bound to the error page, so tapping it retries. The WebView load and the detail request
     * run independently of each other.
     */
    @OnClick(R.id.error_page) public void loadData() {
        mErrorView.setVisibility(View.GONE);
        mRefreshView.setVisibility(View.VISIBLE);
        mWebView.loadUrl(getContentUrl(articleUrl), getHeaders());
        addSubscription(MasterRepository.getInstance().getArticleDetail(articleId, masterId)
            .compose(RxTransformers.withListState(this))
            .compose(RxTransformers.bindLifecycle(this))
            .filter(response -> response.getData() != null)
            .subscribe(response -> {
                articleDetail = response.getData();
                if (articleDetail == null) return;
                // The expert info is serialized and parsed back as Master, so any fields with
                // matching JSON names carry over.
                master = new Gson().fromJson(new Gson().toJson(articleDetail.getExpertInfo()), Master.class);
                collected = response.getData().isCollect();
                // Progress 1 shows the filled star frame and 0 the empty one, with no animation.
                mIvAnimStar.setProgress(collected ? 1f : 0);
                initShareInfo(articleDetail);
                mTopTitle.setText(articleDetail.getTitle());
                if (master != null) mDetailFloatLayout.bindMaster(master);
                trackPage();
            }));
    }

    private void initShareInfo(ArticleDetail article) {
        if (article == null) return;
        shareInfo = new ShareContent();
        // The share link always uses size 2, whatever font size the user has chosen.
        shareInfo.link = buildUrl(articleUrl, 2);
        String name = article.getMediaName();
        // When there is no media name, the English and Chinese coin names are joined, e.g. "BTC" +
        // "比特币".
        if (TextUtils.isEmpty(name)) name = article.getCoinEnName() + article.getCoinCnName();
        // Falls back to the digest when the title is null, e.g. name "X", no title, digest "D"
        // gives "[X]D".
        shareInfo.title = "[" + name + "]"
            + (articleDetail.getTitle() == null ? articleDetail.getDigest() : articleDetail.getTitle());

        shareInfo.description = "来自「示例应用」-追踪链圈牛人和币圈动态";
        shareInfo.imageResId = R.mipmap.ic_logo_share;
    }

    private String getContentUrl(String url) {
        return buildUrl(url, ApiManager.getInstance().getFontSize());
    }

    /**
     * Inserts template and size before the last dot, e.g. ".../123.html" with template "t" and
     * size 2 gives ".../123_t_2.html"; a null url yields null.
     */
    private String buildUrl(String url, int size) {
        if (url == null) return null;
        int index = url.lastIndexOf(".");
        String prefix = url.substring(0, index);
        String suffix = url.substring(index);
        return prefix + "_" + MasterRepository.getInstance().getTemplate(masterId) + "_" + size + suffix;
    }

    private void trackPage() {
        // Runs only when the page is visible and the detail is loaded. It is called from both
        // setUserVisibleHint and loadData, so whichever finishes last sets the analytics
        // variables.
        if (!getUserVisibleHint() || articleDetail == null) return;
        try {
            GrowingIO.getInstance().setPageGroup(this, "ArticleDetailPage_Android");
            if (master != null) {
                GrowingIO.getInstance().setPS1(this, masterId);
                GrowingIO.getInstance().setPS2(this, master.getName());
            }
            GrowingIO.getInstance().setPS3(this, articleId);
            GrowingIO.getInstance().setPS4(this, articleDetail.getTitle());
            GrowingIO.getInstance().setPS5(this, articleDetail.getArticleTime());
            GrowingIO.getInstance().setPS6(this, articleDetail.getCreateTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void onPause() {
        mWebView.onPause();
        // pauseTimers pauses layout, parsing and JS timers for all WebViews in the process, and
        // onResume turns them back on.
        mWebView.pauseTimers();
        // Asks the page to stop any playing audio when the screen leaves the foreground.
        stopAudio();
        super.onPause();
    }

    private void stopAudio() {
        mWebView.loadUrl("javascript:stopAudio()");
    }

    @Override public void onResume() {
        super.onResume();
        mWebView.resumeTimers();
        mWebView.onResume();
    }

    @Override public void onDestroyView() {
        // The scroll offset is saved before destroy, while the WebView still reports it.
        ApiManager.getInstance().getPreferences().edit().putInt(scrollKey, mWebView.getScrollY()).apply();
        mWebView.destroy();
        // Nulling the reference makes the pending JsInterface callbacks, which check mWebView,
        // skip their page updates after destruction.
        mWebView = null;
        errorDraft = null;
        super.onDestroyView();
    }

    /**
     * Methods here run on a WebView background thread, so each one posts its work to the UI thread
     * before touching views or fragment state.
     */
    public class JsInterface {

        @JavascriptInterface
        public void toCoinPage(String coinId) {
            activity.runOnUiThread(() -> route("coin/detail").with("id", coinId).start());
        }

        @JavascriptInterface
        public void subcoin(String coinId) {
            activity.runOnUiThread(() -> {
                CoinInfo coinInfo = new CoinInfo();
                coinInfo.setId(coinId);
                // The page toggles only after FollowHelper reports the follow succeeded.
                FollowHelper.follow(activity, coinInfo,
                    () -> { if (mWebView != null) mWebView.loadUrl("javascript:toggleClass(" + coinId + ")"); });
            });
        }

        @JavascriptInterface
        public void unsubcoin(String coinId) {
            activity.runOnUiThread(() -> {
                CoinInfo coinInfo = new CoinInfo();
                coinInfo.setId(coinId);
                CoinRepository.getInstance().unsubscribe(coinInfo);
                // Unsubscribing toggles the page right away, without waiting for the repository
                // call.
                if (mWebView != null) mWebView.loadUrl("javascript:toggleClass(" + coinId + ")");
            });

        }

        @JavascriptInterface
        public void shareToWx() {
            activity.runOnUiThread(() -> {
                // Ignored until the detail request has built shareInfo.
                if (shareInfo == null) return;
                ShareHelper.shareToWechatFriend(activity, shareInfo);
            });
        }

        @JavascriptInterface
        public void shareToTimeline() {
            activity.runOnUiThread(() -> {
                if (shareInfo == null) return;
                ShareHelper.shareToWechatTimeline(activity, shareInfo);
            });
        }

        @JavascriptInterface
        public void shareToQQ() {
            activity.runOnUiThread(() -> {
                if (shareInfo == null) return;
                ShareHelper.shareToQQ(activity, shareInfo);
            });
        }

        @JavascriptInterface
        public void sub(String expertId) {
            activity.runOnUiThread(() -> {
                // With the master loaded, following goes through FollowHelper and the page updates
                // in its callback; otherwise the repository subscribes directly and the page
                // updates at once.
                if (master != null) {
                    FollowHelper.follow(activity, master, () -> { if (mWebView != null) mWebView.loadUrl("javascript:changeBitMediaClass()"); });
                } else {
                    MasterRepository.getInstance().subscribe(expertId);
                    if (mWebView != null) mWebView.loadUrl("javascript:changeBitMediaClass()");
                }
            });
        }

        @JavascriptInterface
        public void unsub(String expertId) {
            activity.runOnUiThread(() -> {
                // Keeps the local flag current so the SubscribeChangeEvent filter compares against
                // the right state.
                if (master != null) master.setSubscribe(false);
                MasterRepository.getInstance().unsubscribe(expertId);
                if (mWebView != null) mWebView.loadUrl("javascript:changeBitMediaClass()");
            });
        }

        @JavascriptInterface
        public void jumpToExpertPage(String expertId) {
            activity.runOnUiThread(() -> route("master/detail").with("id", expertId).start());
        }

        @JavascriptInterface
        public void reportPageError(String url) {
            // The reported url is not used; the dialog gets this fragment's articleId.
            activity.runOnUiThread(() -> new PagerErrorDialog(SpeechDetailFragment.this, articleId).show());
        }

        @JavascriptInterface
        public void reportArticleCp(String articleId) {
            activity.runOnUiThread(() -> route("user/kefu").start());
        }

        @JavascriptInterface
        public void initimg(String[] imgs) {
            activity.runOnUiThread(() -> {
                // Empty arrays are ignored, so a previous image list stays in place.
                if (EmptyUtils.isNotEmpty(imgs))
                    images = imgs;
            });
        }

        @JavascriptInterface
        public void showImg(int position) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (EmptyUtils.isNotEmpty(images)) {

                        Intent intent = new Intent(activity, ImageActivity.class);
                        intent.putExtra("imageArray", images);
                        // The page's position is passed as the starting index and is not checked
                        // against the array length here.
                        intent.putExtra("imageIndex", position);
                        startActivity(intent);
                    }
                }
            });
        }

        @JavascriptInterface public void requestDisallowInterceptTouchEvent() {
            activity.runOnUiThread(() -> {
                // Stops parent views such as a pager from taking over the current gesture, e.g.
                // while the page scrolls horizontally.
                if (mWebView != null) mWebView.requestDisallowInterceptTouchEvent(true);
            });
        }
    }

    private void initWebView() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links on the article's host stay in this WebView and all others open outside the
                // app. Returning true in both cases means the WebView never navigates on its own.
                if (isArticleHost(url)) {
                    view.loadUrl(url);
                } else {
                    openExternally(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mRefreshView.setVisibility(View.GONE);
                // Restores the saved offset, which is 0 for an article that has not been opened
                // before.
                view.scrollTo(0, savedScrollY);
                ((ObservableWebView) view).setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
                    @Override
                    public void onScrollChanged(int dx, int dy) {
                        // A positive dy means the content moved up: the bars hide, and past 150dp
                        // the float layout shows and the master layout fades in once.
                        if (dy > 0) {
                            /** 当 Y 轴上滑 > 0 */
                            bottomBarAnimator.hide();
                            topBarAnimator.hide();
                            if (view.getScrollY() > SizeUtils.dp2px(150)) {
                                mDetailFloatLayout.show();
                                if (!masterLayoutShown) {
                                    masterLayoutShown = true;
                                    mMasterLayout.animate().alpha(1)
                                        .setDuration(300)
                                        .start();
                                }
                            }
                        } else {
                            topBarAnimator.show();
                            bottomBarAnimator.show();
                            mDetailFloatLayout.hide();
                            // Fades out only when back above 150dp and currently shown, so
                            // scrolling up deep in the article keeps the layout visible.
                            if (view.getScrollY() < SizeUtils.dp2px(150) && masterLayoutShown) {
                                masterLayoutShown = false;
                                mMasterLayout.animate().alpha(0)
                                    .setDuration(300)
                                    .start();
                            }
                        }
                    }

                    // The bars come back whenever scrolling stops, even if the last motion hid
                    // them.
                    @Override public void onScrollEnd() {
                        bottomBarAnimator.show();
                        topBarAnimator.show();
                    }
                });
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Replaces the WebView's default error page with a blank one so only the native
                // error view shows; tapping it calls loadData.
                view.loadUrl("about:blank");
                showToast(R.string.network_error);
                mErrorView.setVisibility(View.VISIBLE);
                mRefreshView.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Alerts appear as toasts; confirming lets the page's script continue, and
                // returning true suppresses the default dialog.
                showToast(message);
                result.confirm();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Hides the spinner as soon as the title arrives, which can be earlier than
                // onPageFinished.
                mRefreshView.setVisibility(View.GONE);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                hideCustomView();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // Fullscreen content such as video is placed in the container until
                // onHideCustomView calls hideCustomView.
                mContainer.addView(view);
                mContainer.setVisibility(View.VISIBLE);
                customViewCallback = callback;
            }
        });
    }

    private boolean isArticleHost(String url) {
        // Compares hosts without case, e.g. "A.example" matches "a.example"; a null url, article
        // URL or host gives false.
        if (url == null || articleUrl == null) return false;
        String host = Uri.parse(url).getHost();
        String articleHost = Uri.parse(articleUrl).getHost();
        return host != null && host.equalsIgnoreCase(articleHost);
    }

    private void openExternally(String url) {
        if (url == null) return;
        try {
            // Opens the link with any app that handles ACTION_VIEW; when none exists, the
            // exception is printed.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void showFloatLayout() {
        // Slides the float layout back to its resting position over 500ms.
        mDetailFloatLayout.animate()
            .translationY(0)
            .setDuration(500)
            .start();
    }

    private void hideFloatLayout() {
        // Slides the float layout up by its own height, moving it off its resting spot.
        mDetailFloatLayout.animate()
            .translationY(-mDetailFloatLayout.getHeight())
            .setDuration(500)
            .start();
    }

    /**
     * These headers go only with the first loadUrl in loadData; links loaded in
     * shouldOverrideUrlLoading carry none.
     */
    private Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("UUID", DeviceUtils.getDeviceId());
        params.put("appVer", "" + DeviceUtils.getAppVersion(BaseModule.getContext()));
        params.put("OSType", "1");
        params.put("OSVer", "" + Build.VERSION.SDK_INT);
        // The token header is added only when a token exists.
        if (UserManager.getInstance().getToken() != null)
            params.put("token", UserManager.getInstance().getToken());
        return params;
    }

    @OnClick(R.id.back) public void onBackClick() {
        activity.finish();
    }

    @OnClick(R.id.more) public void onMoreClick() {
        // The dialog reports changes back through onFontSizeChanged.
        if (getActivity() != null)
            new ArticleSettingDialog(getActivity())
                .setFontSizeListener(this)
                .show();
    }

    @OnClick(R.id.next) public void onNextClick() {
        // Assumes the host activity is a SpeechDetailActivity.
        if (getActivity() != null)
            ((SpeechDetailActivity) getActivity()).showNextPage();
    }

    @OnClick(R.id.star_layout) public void onStarClick() {
        // When not logged in, a lifecycle callback is registered that reruns onStarClick after
        // login, then the login screen starts.
        if (!UserManager.getInstance().isLogin()) {
            App.getInstance().registerActivityLifecycleCallbacks(new LoginLifecycleCallback(new LoginLifecycleCallback.OnLoginListener() {
                @Override public void onLoginSuccess() {
                    onStarClick();
                }
            }));
            LoginActivity.start(activity, 1);
            return;
        }
        // Cancels any running animation so the reset or replay below starts from a clean state.
        if (mIvAnimStar.isAnimating()) {
            mIvAnimStar.cancelAnimation();
        }

        if (collected) {
            mIvAnimStar.setProgress(0);

        } else {
            mIvAnimStar.playAnimation();
        }
        // The flag flips before the repository call, so the server, the page and the CollectEvent
        // all get the new state.
        collected = !collected;
        MasterRepository.getInstance().collect(articleId, masterId, collected);
        mWebView.loadUrl(collected ? "javascript:addCollect()" : "javascript:subCollect()");
        RxBus.getInstance().post(collected ? CollectEvent.collect(articleId) : CollectEvent.cancel(articleId));
    }

    @OnClick(R.id.share) public void onShareClick() {
        if (shareInfo == null) {
            // With no share data yet, the detail is fetched with a progress indicator and
            // onShareClick runs again; by then shareInfo is set, so the second call shows the
            // dialog.
            addSubscription(MasterRepository.getInstance().getArticleDetail(articleId, masterId)
                    .compose(RxTransformers.showProgress(this))
                    .compose(RxTransformers.bindLifecycle(this))
                    .filter(response -> response.getData() != null)
                    .subscribe(response -> {
                        articleDetail = response.getData();
                        if (articleDetail == null) return;
                        initShareInfo(articleDetail);
                        onShareClick();
                    }, Throwable::printStackTrace));
        } else {
            new ShareDialog(activity)
                    .setLink(shareInfo.link)
                    .setTitle(shareInfo.title)
                    .setDescription(shareInfo.description)
                    .show();

        }
    }

    @Override public void onFontSizeChanged(int progress) {
        // Changes the font on the current page only; the next full load uses the size stored in
        // ApiManager through getContentUrl.
        mWebView.loadUrl("javascript:changeFontSize(" + progress + ")");
    }
}
