/*
 * Shows a splash screen, optionally shows a server-provided advertisement to logged-in users, and
 * then opens the home screen. onCreate records startTime and either loads the ad or schedules
 * skipRunnable after splashDelay. Every exit path (the timer, the skip button, an ad click, a
 * failed or empty ad response, and onRestart) goes through goToNext. goToNext enforces the minimum
 * display time by re-posting skipRunnable until splashDelay has passed since startTime. onStop and
 * onDestroy cancel the pending runnable so navigation does not fire in the background or after
 * teardown.
 */
package com.ralnorio.master;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.growingio.android.sdk.collection.GrowingIO;
import com.ralnorio.base.BaseActivity;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.master.master.api.MasterRepository;
import com.ralnorio.master.master.model.AdvertisementResponse;
import com.ralnorio.master.widget.ImageLoader;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.ad)
    ImageView mAdView;
    @BindView(R.id.skip)
    View mSkipView;
    private AdvertisementResponse.Advertisement advertisement;
    /**
     * Stays null unless the ad is clicked; it is forwarded to the home route as "redirect_url".
     */
    private String redirectUrl;
    /**
     * Used twice: as the timer for users who are not logged in, and as the minimum time goToNext
     * keeps the splash visible.
     */
    private static int splashDelay = 1500;
    /**
     * A single shared instance, so removeCallbacks can cancel whichever post is pending.
     */
    private Runnable skipRunnable;
    private long startTime;

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Created before any postDelayed or goToNext call, because both of them rely on this
        // instance.
        skipRunnable = () -> {
            goToNext();
        };
        // Both views stay hidden unless an advertisement actually arrives.
        mSkipView.setVisibility(View.GONE);
        mAdView.setVisibility(View.GONE);
        startTime = System.currentTimeMillis();
        if (UserManager.getInstance().isLoggedIn()) {
            addSubscription(MasterRepository.getInstance().loadAdvertisement()
                    .subscribe(response -> {
                        // Any missing level of the response counts as "no ad" and falls through to
                        // goToNext.
                        if (response.isSuccess() && response.getData() != null && response.getData().getAdvertisement() != null) {
                            advertisement = response.getData().getAdvertisement();
                            ImageLoader.with(this)
                                    .load(advertisement.getImageUrl())
                                    .transition(new DrawableTransitionOptions().crossFade())
                                    .into(mAdView);
                            mSkipView.setVisibility(View.VISIBLE);
                            mAdView.setVisibility(View.VISIBLE);
                            GrowingIO.setViewContent(mAdView, advertisement.getId());
                            // The ad's show time replaces splashDelay as the timer; if it is
                            // shorter than what remains of the minimum, goToNext simply re-posts.
                            postDelayed(skipRunnable, advertisement.getShowTime());
                        } else {
                            // Usually runs before 1500 ms have elapsed, so goToNext defers itself
                            // rather than navigating at once.
                            goToNext();
                        }
                    }, error -> {
                        goToNext();
                    }));
        } else {
            postDelayed(skipRunnable, splashDelay);
        }
    }

    @OnClick(R.id.ad)
    public void onAdClick() {
        // Ignores clicks until an advertisement has been loaded.
        if (advertisement != null) {
            redirectUrl = advertisement.getUrl();
            goToNext();
        }
    }

    @OnClick(R.id.skip)
    public void onSkipClick() {
        goToNext();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    private void goToNext() {
        // Cancels any pending post so that a timer and a click cannot both navigate and start the
        // route twice.
        removeCallbacks(skipRunnable);
        // For example, a call at 400 ms re-posts skipRunnable for 1100 ms and returns; the later
        // call passes the check.
        long delay = System.currentTimeMillis() - startTime;
        // keep the splash on screen for at least splashDelay milliseconds
        if (delay < splashDelay) {
            postDelayed(skipRunnable, splashDelay - delay);
            return;
        }
        // Login state is checked again at navigation time, not taken from onCreate.
        if (UserManager.getInstance().isLoggedIn()) {
            route("home").with("redirect_url", redirectUrl).start();
        } else {
            navigate("home/recommend");
        }
        // Removes the splash from the back stack.
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Without this, the timer could open the home screen while the app is in the background.
        removeCallbacks(skipRunnable);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The timer was cancelled in onStop, so returning to the app resumes the flow directly
        // (still subject to the minimum delay).
        goToNext();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeCallbacks(skipRunnable);
    }

    @Override
    public boolean isToolbarEnabled() {
        return false;
    }
}
