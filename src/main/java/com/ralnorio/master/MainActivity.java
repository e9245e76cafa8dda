/*
 * Home screen that shows two tab fragments and sends logged-out users to "home/recommend" instead.
 * For a logged-in user, onCreate subscribes to unread and subscription events to show a new-mark
 * on the first tab. It also requests permissions and swaps the user icon when the customer-service
 * unread count changes. Each onResume refreshes user info and subscribes to UpgradeEvent to open
 * UpgradeActivity; onPause drops that subscription, so the upgrade screen opens only while this
 * screen is in front. Leaving needs two back presses within two seconds.
 */
package com.ralnorio.master;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.ralnorio.base.BaseActivity;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.base.account.UserInfo;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.master.home.FollowSpeechFragment;
import com.ralnorio.master.home.MainSpeechFragment;
import com.ralnorio.master.home.events.TabSelectEvent;
import com.ralnorio.master.home.event.UnreadChangedEvent;
import com.ralnorio.master.master.events.SubscribeChangeEvent;
import com.ralnorio.master.user.activity.UpgradeActivity;
import com.ralnorio.master.user.api.UserApiFactory;
import com.ralnorio.master.user.api.UserRepository;
import com.ralnorio.master.user.event.UpgradeEvent;
import com.ralnorio.master.widget.NewIconTextView;
import com.ralnorio.master.widget.TabSwitchView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;

import rx.Subscription;

/**
 * Routed as "home" with an int "tab" extra, which initViews reads to pick the starting page, 0 if
 * absent.
 */
@Router(value = "home", intParams = "tab")
public class MainActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tabSwitch)
    TabSwitchView mTabSwitchView;
    @BindView(R.id.tv_user)
    ImageView mTvUser;
    /**
     * Stays null unless tab 0 is a NewIconTextView; onUnreadChanged and hideNewIcon check for
     * that.
     */
    private NewIconTextView firstTabView;
    /**
     * Time of the last back press in milliseconds, 0 at start, so the first press always shows the
     * toast.
     */
    private long lastBackPressedTime;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Created in every onResume and released in every onPause, so at most one upgrade subscription
     * exists while the screen is resumed.
     */
    private Subscription upgradeSubscription;
    private UnreadCountChangeListener unreadListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On this path no subscriptions or listeners are set up, so unreadListener stays null and
        // onDestroy skips the removal.
        if (!UserManager.getInstance().isLoggedIn()) {
            navigate("home/recommend");
            finish();
        } else {
            addSubscription(RxBus.getInstance().toObservable(UnreadChangedEvent.class).subscribe(event -> onUnreadChanged()));
            addSubscription(RxBus.getInstance().toObservable(SubscribeChangeEvent.class)
                    .filter(subscribeChangeEvent -> subscribeChangeEvent.subscribed)
                    .subscribe(event -> onUnreadChanged()));
            UserRepository.getInstance().onLoginSuccess();
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                    });
            // The listener is kept in a field so onDestroy can pass the same instance back; any
            // count above 0 shows the message icon.
            Unicorn.addUnreadCountChangeListener(unreadListener = count ->
                            mTvUser.setImageResource(count > 0 ? R.mipmap.ic_user_msg : R.mipmap.ic_user)
                    , true);
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the saved user and the icon are refreshed each time the screen
        // returns; errors are only printed.
        addSubscription(UserApiFactory.createUserApi().getUserInfo()
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.bindLifecycle(this))
                .subscribe(userInfoApiResponse -> {
                    UserInfo userInfo = userInfoApiResponse.getData();
                    UserManager.getInstance().saveUser(userInfo);
                    // The message icon shows if either the server reports unread messages or the
                    // customer-service count is above 0.
                    mTvUser.setImageResource(
                            userInfo.hasUnreadMessage() || Unicorn.getUnreadCount() > 0 ? R.mipmap.ic_user_msg : R.mipmap.ic_user);
                }, Throwable::printStackTrace));

        upgradeSubscription = RxBus.getInstance().toObservable(UpgradeEvent.class)
                .subscribe(upgradeEvent -> {
                    Intent intent = new Intent();
                    intent.setClass(activity, UpgradeActivity.class);
                    ActivityOptionsCompat options = ActivityOptionsCompat
                            .makeCustomAnimation(activity, R.anim.fade_in, R.anim.fade_out);
                    ActivityCompat.startActivity(activity, intent, options.toBundle());
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (upgradeSubscription != null) upgradeSubscription.unsubscribe();
    }

    @Override
    protected void onDestroy() {
        // Passing false detaches the listener registered in onCreate, so it no longer touches
        // mTvUser after the screen is destroyed.
        if (unreadListener != null) Unicorn.addUnreadCountChangeListener(unreadListener, false);
        super.onDestroy();
    }

    public void onUnreadChanged() {
        if (firstTabView != null) {
            firstTabView.setNewIconVisible(true);
        }
    }

    public void hideNewIcon() {
        if (firstTabView != null) firstTabView.setNewIconVisible(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        super.initViews();
        fragments.add(new MainSpeechFragment());
        fragments.add(new FollowSpeechFragment());
        mTabSwitchView
                .setup(mViewPager, new String[]{"发现", "关注"}, this, fragments);
        mViewPager.setCurrentItem(getIntent().getIntExtra("tab", 0));
        // Tab 0 is the MainSpeechFragment tab, the one that carries the new-mark.
        View firstTab = mTabSwitchView.getTabView(0);
        if (firstTab instanceof NewIconTextView)
            firstTabView = ((NewIconTextView) firstTab);
        // Tab clicks are broadcast on RxBus as TabSelectEvent with the clicked index.
        mTabSwitchView.setOnTabClickListener(index ->
            RxBus.getInstance().post(new TabSelectEvent(index)));
    }

    @OnClick(R.id.tv_user)
    public void onUserClick() {
        route("user").start();
    }

    @OnClick(R.id.tv_add)
    public void onAddClick() {
        route("master/add").start();
    }

    @Override
    public void onBackPressed() {
        long current = System.currentTimeMillis();
        // Example: presses at 10000 and 11500 ms differ by 1500, which is below 2000, so the
        // screen exits; a second press at 12500 differs by 2500, so it shows the toast again and
        // resets the timer.
        if (current - lastBackPressedTime < 2000) super.onBackPressed();
        else {
            lastBackPressedTime = current;
            showToast("再按一次返回键退出比特星球");
        }
    }
}
