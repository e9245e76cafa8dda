/*
 * Shows one article as a web page and links that page to native controls: the star (collect) and
 * share buttons in a bottom bar, a loading view, an error view and a JavaScript bridge. initView
 * configures the WebView, reads the article id, master id and URL from the intent, restores a
 * saved scroll position and calls loadData. loadData loads the page with extra headers and,
 * separately, fetches the article detail. That detail fills the article and media fields that
 * sharing, the star, the statistics and the bridge all read. RxBus events keep the subscribe and
 * collect state in step with other screens, and onDestroy stores the scroll offset under a key for
 * each article.
 */
package com.ralnorio.master.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.ralnorio.base.BaseActivity;
import com.ralnorio.base.BaseModule;
import com.ralnorio.base.api.ApiManager;
import com.ralnorio.base.net.RetrofitProvider;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.base.view.LoadingView;
import com.ralnorio.base.util.ImageUrlBuilder;
import com.ralnorio.base.util.IntentUtil;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.master.App;
import com.ralnorio.master.R;
import com.ralnorio.master.home.model.Media;
import com.ralnorio.master.master.events.CollectEvent;
import com.ralnorio.master.master.events.SubscribeChangeEvent;
import com.ralnorio.master.master.events.ViewCountEvent;
import com.ralnorio.master.master.api.MasterApiFactory;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.dialog.NotificationDialog;
import com.ralnorio.master.master.dialog.PagerErrorDialog;
import com.ralnorio.master.master.dialog.ShareDialog;
import com.ralnorio.master.master.model.ArticleDetail;
import com.ralnorio.master.user.LoginActivity;
import com.ralnorio.master.user.LoginLifecycleCallback;
import com.ralnorio.master.widget.ObservableWebView;

import java.util.HashMap;
import java.util.Map;

@Router("article/detail")
public class SpeechDetailActivity extends BaseActivity implements LoadingView {

    /**
     * Intent extra keys read in initView; the value under ARTICLE_ID also goes into the scroll
     * preference key.
     */
    public static final String MASTER_ID = "master_id";
    public static final String ARTICLE_ID = "article_id";
    public static final String ARTICLE_URL = "article_url";

    @BindView(R.id.webView)
    ObservableWebView mWebView;
    @BindView(R.id.iv_anim_star)
    LottieAnimationView mIvAnimStar;
    @BindView(R.id.layout_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.container)
    ViewGroup mContainer;
    @BindView(R.id.refresh)
    View mRefreshView;
    @BindView(R.id.error_page)
    View mErrorView;

    /**
     * Set when the page asks to show a custom view, such as full-screen video. hideCustomView uses
     * it to tell the WebView that the view was closed.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private boolean initialized;
    private String articleId;
    private String masterId;
    private String articleUrl;
    /**
     * Starts from the server detail and flips on each star tap. It decides the star animation, the
     * page script that is called and which CollectEvent is posted.
     */
    private boolean isCollected = false;
    private int retryCount = 0;
    private ArticleDetail article;
    private Media media;
    public String errorDraft;
    /**
     * The key is "speech_scrolly_" plus the article id, so article "42" uses "speech_scrolly_42".
     * The offset is read once in initView (0 if none was stored) and applied in onPageFinished.
     */
    private String scrollKey;
    private int savedScrollY;

    private ObservableWebView.BottomBarAnimator bottomBarHelper;
    /**
     * Stays null until the page calls initimg; showImg opens the viewer only when it holds at
     * least one URL.
     */
    private String[] imageUrls;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_speech_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Groups this screen's GrowingIO data under one page name, whichever article is shown.
        GrowingIO.getInstance().setPageGroup(this, "ArticleDetailPage_Android");
    }

    @Override
    protected void initView() {
        super.initView();
        WebSettings settings = mWebView.getSettings();
        // JavaScript must be on for the bridge and for the "javascript:" URLs this class loads.
        // Mixed content can only be set from Lollipop on, so older devices keep the WebView
        // default.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        setupWebViewClient();
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The alert text becomes a toast. Confirming and returning true stops the WebView
                // from showing its own dialog and lets the page script go on.
                showToast(message);
                result.confirm();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A page title means content is arriving, so the loading view is hidden before
                // onPageFinished fires.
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
                // The custom view goes into mContainer, and a visible container is what
                // onBackPressed checks. The callback is kept so hideCustomView can notify the
                // WebView.
                mContainer.addView(view);
                mContainer.setVisibility(View.VISIBLE);
                customViewCallback = callback;
            }
        };
        // The chrome client is installed through VdsAgent rather than set straight on the WebView.
        VdsAgent.setWebChromeClient(mWebView, chromeClient);
        final Intent intent = getIntent();
        articleId = intent.getStringExtra(ARTICLE_ID);
        // The saved offset must be read before loadData starts, because onPageFinished scrolls to
        // savedScrollY.
        scrollKey = "speech_scrolly_" + articleId;
        savedScrollY = ApiManager.getInstance().getPreferences().getInt(scrollKey, 0);
        masterId = intent.getStringExtra(MASTER_ID);
        articleUrl = intent.getStringExtra(ARTICLE_URL);
        // The "masterApp" object is exposed to scripts only when the article URL's host matches
        // the app server host.
        if (isAppHost(articleUrl)) mWebView.addJavascriptInterface(new JsBridge(), "masterApp");
        // Created before loadData, because the scroll callback set in onPageFinished calls it.
        bottomBarHelper = new ObservableWebView.BottomBarAnimator(mRlBottom);
        loadData();
        // The filter only passes an event for the media already loaded, with the same id, whose
        // state differs from media's flag, so changes this screen made itself are dropped. A
        // passing event updates the flag and calls the page's clickAtt() to redraw its button.
        addSubscription(RxBus.getInstance().toObservable(SubscribeChangeEvent.class)
                .filter(event -> media != null && media.getId().equals(event.mediaId) && media.isSubscribe() != event.subscribed)
                .subscribe(event -> {
                    media.setSubscribe(event.subscribed);
                    mWebView.loadUrl("javascript:clickAtt()");
                }));
    }

    /**
     * Removes and hides whatever custom view is shown, then notifies the stored callback. That
     * callback is null until a custom view has been shown once.
     */
    private void hideCustomView() {
        mContainer.removeAllViews();
        mContainer.setVisibility(View.GONE);
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
    }

    /**
     * Runs from initView and again when the error view is tapped. It hides the error view, shows
     * the loading view, starts the page load and fetches the detail as two separate requests.
     */
    @OnClick(R.id.error_page)
    public void loadData() {
        mErrorView.setVisibility(View.GONE);
        mRefreshView.setVisibility(View.VISIBLE);
        mWebView.loadUrl(articleUrl, buildHeaders());
        // A response without data is dropped, so article and media stay as they were. onShareClick
        // then fetches the detail again itself.
        MasterRepository.getInstance().getArticleDetail(articleId, masterId)
                .compose(RxTransformers.withListState(this))
                .compose(RxTransformers.bindLifecycle(this))
                .filter(response -> response.getData() != null)
                .subscribe(response -> {
                    article = response.getData();
                    media = article.getExpertInfo();
                    isCollected = response.getData().isCollect();
                    // Progress 1 shows the filled star and 0 the empty one, with no animation.
                    mIvAnimStar.setProgress(isCollected ? 1 : 0);
                    // Tells other RxBus subscribers that this article was viewed, each time the
                    // detail loads.
                    RxBus.getInstance().post(ViewCountEvent.of(articleId));
                    reportPageStats();
                });
    }

    /**
     * Fills six GrowingIO page variables from the loaded detail. Any exception, such as a
     * NullPointerException when the detail carried no expert info, is printed and skips the
     * remaining variables.
     */
    private void reportPageStats() {
        try {
            GrowingIO.getInstance().setPS1(this, masterId);
            GrowingIO.getInstance().setPS2(this, media.getName());
            GrowingIO.getInstance().setPS3(this, articleId);
            GrowingIO.getInstance().setPS4(this, article.getTitle());
            GrowingIO.getInstance().setPS5(this, article.getArticleTime());
            GrowingIO.getInstance().setPS6(this, article.getCreateTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes a custom view that is showing, and only then leaves the screen.
        if (mContainer.getVisibility() == View.VISIBLE) {
            hideCustomView();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Left empty: progress here is shown by mRefreshView, which the WebView callbacks and loadData
     * control.
     */
    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onPause() {
        // Pauses the page and WebView timers, which apply to every WebView in the process, and
        // calls the page's stopAudio() so sound stops in the background.
        mWebView.onPause();
        mWebView.pauseTimers();
        stopAudio();
        super.onPause();
    }

    private void stopAudio() {
        mWebView.loadUrl("javascript:stopAudio()");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes both pauses made in onPause.
        mWebView.resumeTimers();
        mWebView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The scroll offset must be saved before the WebView is destroyed and the field cleared.
        // The next visit to the same article restores it.
        ApiManager.getInstance().getPreferences().edit().putInt(scrollKey, mWebView.getScrollY()).apply();
        mWebView.destroy();
        // Bridge callbacks can still arrive after this point, which is why unsub checks mWebView
        // for null.
        mWebView = null;
        errorDraft = null;
        super.onDestroy();
    }

    private void setupWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isAppHost(url)) {
                    view.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mRefreshView.setVisibility(View.GONE);
                // Restores the saved offset on every finished page. It also installs a new scroll
                // callback that replaces any earlier one.
                view.scrollTo(0, savedScrollY);
                ((ObservableWebView) view).setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
                    @Override
                    public void onScrollChanged(int dx, int dy) {
                        // A positive dy means scrolling down, which hides the bottom bar. Zero or
                        // upward movement shows it, and so does the end of a scroll.
                        if (dy > 0) {
                            bottomBarHelper.hide();
                        } else {
                            bottomBarHelper.show();
                        }
                    }

                    @Override
                    public void onScrollEnd() {
                        bottomBarHelper.show();
                    }
                });
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Replaces the failed page with a blank one and shows the error view. Tapping that
                // view runs loadData again.
                view.loadUrl("about:blank");
                showToast(R.string.network_error);
                mErrorView.setVisibility(View.VISIBLE);
                mRefreshView.setVisibility(View.GONE);
            }
        });
    }

    /** Only pages of the app's server get the token header and the script bridge. */
    private boolean isAppHost(String url) {
        // Compares hosts ignoring case. A null URL, or one that parses without a host, always
        // gives false. The reference host comes from RetrofitProvider.baseUrl.
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(RetrofitProvider.baseUrl("https://app-server.example/api/")).getHost());
    }

    /**
     * 创建web请求时附加的Header
     */
    private Map<String, String> buildHeaders() {
        // Sent only with the first loadUrl in loadData. OSType is always "1" and OSVer is the SDK
        // level number, for example "28".
        Map<String, String> headers = new HashMap<>();
        headers.put("UUID", IntentUtil.getDeviceId());
        headers.put("appVer", "" + IntentUtil.getAppVersion(BaseModule.getContext()));
        headers.put("OSType", "1");
        headers.put("OSVer", "" + Build.VERSION.SDK_INT);
        // The token is added only when a user is logged in and the article URL is on the app host.
        if (UserManager.getInstance().getToken() != null && isAppHost(articleUrl)) {
            headers.put("token", UserManager.getInstance().getToken());
        }
        return headers;
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        activity.finish();
    }

    @OnClick(R.id.ll_star)
    public void onStarClick() {
        // For a logged-out user, this registers a callback that calls onStarClick again after a
        // successful login, opens login with request code 1 and returns without changing anything.
        if (!UserManager.getInstance().isLogin()) {
            App.getInstance().registerActivityLifecycleCallbacks(new LoginLifecycleCallback(new LoginLifecycleCallback.OnLoginListener() {

                @Override
                public void onLoginSuccess() {
                    onStarClick();
                }
            }));
            LoginActivity.start(activity, 1);
            return;
        }
        // Cancels a running animation first, so a quick second tap does not overlap the first one.
        if (mIvAnimStar.isAnimating()) {
            mIvAnimStar.cancelAnimation();
        }
        // Un-collecting jumps straight to the empty star, while collecting plays the fill
        // animation. The flag flips only afterwards.
        if (isCollected) {
            mIvAnimStar.setProgress(0);
        } else {
            mIvAnimStar.playAnimation();
        }
        isCollected = !isCollected;
        // The server call ignores its response and only prints errors. The state already flipped
        // here stays as it is whatever the result.
        MasterApiFactory.create()
                .collectSetting(articleId, masterId, isCollected ? "1" : "0")
                .compose(RxTransformers.applySchedulers())
                .subscribe(response -> { }, Throwable::printStackTrace);
        // Keeps the page's count and other screens in step with the new state.
        mWebView.loadUrl(isCollected ? "javascript:addCollect()" : "javascript:subCollect()");
        RxBus.getInstance().post(isCollected ? CollectEvent.collect(articleId) : CollectEvent.cancel(articleId));
    }

    @OnClick(R.id.tv_share)
    public void onShareClick() {
        // Shares "expert name | title". The image is the cover resized to 45dp when there is one,
        // otherwise the expert's avatar.
        if (media != null && article != null) {
            ShareDialog dialog = new ShareDialog(activity)
                    .setLink(articleUrl)
                    .setTitle(media.getName() + " | " + article.getTitle());
            if (EmptyUtils.isNotEmpty(article.getCoverOssUrl())) {
                dialog.setImageUrl(ImageUrlBuilder.getInstance().resize(article.getCoverOssUrl(), SizeUtils.dp2px(45)));
            } else {
                dialog.setImageUrl(media.getAvatar());
            }
            dialog.show();
        } else {
            // Before the detail is loaded, this fetches it, fills article and media and calls
            // itself again, which then takes the first branch when both are set.
            MasterRepository.getInstance().getArticleDetail(articleId, masterId)
                    .compose(RxTransformers.bindLifecycle(this))
                    .filter(response -> response.getData() != null)
                    .subscribe(response -> {

                        article = response.getData();
                        media = article.getExpertInfo();
                        onShareClick();
                    }, Throwable::printStackTrace);
        }
    }

    /**
     * Object exposed as "masterApp". Its methods are called from a WebView background thread, so
     * each one posts its work to the UI thread.
     */
    public class JsBridge {

        /**
         * Sets media's flag before anything else, so the SubscribeChangeEvent filter in initView
         * ignores an event reporting the same state. The subscribe request goes out even when
         * media is null, but the dialog needs media. Closing the dialog starts the page's
         * subscribe animation.
         */
        @JavascriptInterface
        public void sub(final String masterId) {
            runOnUiThread(() -> {
                if (media != null) {
                    media.setSubscribe(true);
                    new NotificationDialog(SpeechDetailActivity.this, media)
                            .setDismissListener(dialog -> mWebView.loadUrl("javascript:appCallSubAnimation()"))
                            .show();
                }
                MasterRepository.getInstance().subscribe(masterId);
            });
        }

        /**
         * Clears the flag, sends the unsubscribe request and plays the page's animation if the
         * WebView still exists.
         */
        @JavascriptInterface
        public void unsub(final String id) {
            runOnUiThread(() -> {
                if (media != null) {
                    media.setSubscribe(false);
                }
                MasterRepository.getInstance().unsubscribe(id);
                if (mWebView != null) mWebView.loadUrl("javascript:appCallUnsubAnimation()");
            });
        }

        /**
         * Opens the master detail route for the id that the page passed.
         */
        @JavascriptInterface
        public void jumpToExpertPage(final String masterId) {
            runOnUiThread(() -> route("master/detail").with("id", masterId).start());
        }

        /**
         * Ignores the data and opens the error report dialog for this article.
         */
        @JavascriptInterface
        public void reportPageError(String data){
            runOnUiThread(() -> new PagerErrorDialog(SpeechDetailActivity.this, articleId).show());
        }

        /**
         * Ignores the data and starts the user/kefu route.
         */
        @JavascriptInterface
        public void reportArticleCp(String data){
            runOnUiThread(()-> route("user/kefu").start());
        }

        /**
         * Keeps the array only when it is not empty, so an empty call leaves the earlier list in
         * place.
         */
        @JavascriptInterface
        public void initimg(String [] strArray){
            runOnUiThread(()->{
                if(EmptyUtils.isNotEmpty(strArray)){
                    imageUrls =strArray;
                }
            });
        }

        /**
         * The position goes to ImageActivity as the start index, together with the full URL list.
         * Nothing opens while the list is empty.
         */
        @JavascriptInterface
        public void showImg(final int position){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(EmptyUtils.isNotEmpty(imageUrls)) {
                        Intent intent = new Intent(activity, ImageActivity.class);
                        intent.putExtra("imageArray", imageUrls);
                        intent.putExtra("imageIndex", position);
                        startActivity(intent);
                    }
                }
            });

        }
    }

}
