/*
 * Shows the user-center page: a login header, collect and follow counts, and share and
 * customer-service cells. refreshUserInfo runs on every resume and on each UserChangedEvent from
 * RxBus; it fetches the user from the API, stores it through UserManager and redraws the header. A
 * Unicorn unread-count listener, registered in initContent and removed in onDestroy, toggles a red
 * dot on the service cell. currentUser holds the last fetched info and decides what the collect
 * and share clicks do.
 */
package com.ralnorio.master.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.ralnorio.base.data.DataManager;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.base.BaseActivity;
import com.ralnorio.base.account.UserInfo;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;
import com.ralnorio.master.master.dialog.ShareDialog;
import com.ralnorio.master.user.api.UserApiFactory;
import com.ralnorio.master.user.event.UserChangedEvent;

@Router("user")
public class UserCenterActivity extends BaseActivity {
    @BindView(R.id.login)
    TextView mLogin;
    @BindView(R.id.tv_login_name)
    TextView mTvLoginName;
    @BindView(R.id.tv_login_hint)
    TextView mTvLoginHint;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.cl_collect)
    CellLayout mClCollect;
    @BindView(R.id.cl_follow)
    CellLayout mClFollow;
    @BindView(R.id.cl_share)
    CellLayout mClShare;
    @BindView(R.id.cl_kefu)
    CellLayout mClKefu;
    private UserInfo currentUser;
    /**
     * Kept so onDestroy can pass the same listener instance back with false to unregister it.
     */
    private UnreadCountChangeListener unreadListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void initContent() {
        super.initContent();
        initUserLoginState();
        initTestState();
        addSubscription(RxBus.getInstance().toObservable(UserChangedEvent.class)
                .subscribe(event -> refreshUserInfo()));
        // The true flag registers the listener; a count above 0 shows the red circle and 0 shows a
        // transparent shape.
        Unicorn.addUnreadCountChangeListener(unreadListener = count -> mClKefu.getContentIconView()
                .setImageResource(count > 0 ? R.drawable.shape_circle_red : R.drawable.shape_transparent), true);
    }

    @Override
    protected void onDestroy() {
        Unicorn.addUnreadCountChangeListener(unreadListener, false);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        // Both subscriptions go through addSubscription, so they share the activity's subscription
        // handling.
        addSubscription(DataManager.getInstance().refresh());
        // Errors are only printed, so the header keeps whatever it showed before a failed fetch.
        addSubscription(UserApiFactory.createUserApi().getUserInfo()
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.bindLifecycle(this))
                .subscribe(response -> {
                    UserInfo userInfo = response.getData();
                    UserManager.getInstance().saveUser(userInfo);
                    showUserInfo(userInfo);
                }, Throwable::printStackTrace));
        // Reads the current unread count directly, so the dot is right on resume even if the
        // listener has not fired since.
        mClKefu.getContentIconView()
                .setImageResource(Unicorn.getUnreadCount() > 0 ? R.drawable.shape_circle_red : R.drawable.shape_transparent);
    }

    private void showUserInfo(UserInfo info) {
        // Assigned before the null check, so a null response clears currentUser: collect then
        // opens login and share goes out without a link.
        currentUser = info;
        if (info != null) {
            boolean isLogin = UserManager.getInstance().isLogin();
            mLogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
            mTvLoginName.setVisibility(isLogin ? View.VISIBLE : View.GONE);
            mTvLoginName.setText(isLogin ? info.getUserName() : "");
            mTvLoginHint.setText(isLogin ? "欢迎来到比特星球" : "登录后就可以收藏文章了哦");
            // Logged-out users see "0" collects, while the follow count is shown whatever the
            // login state.
            mClCollect.getContentView().setText(isLogin ? info.getCollectCount() : "0");
            mClFollow.getContentView().setText(info.getFollowCount());
        }
    }

    @OnClick(R.id.login)
    public void onLoginClick() {
        // Login type 1 is what LoginActivity also uses as its default.
        LoginActivity.start(mContext, 1);
    }

    @OnClick(R.id.cl_collect)
    public void onCollectClick() {
        // Needs both a fetched user and the login flag; either one alone sends the user to login.
        if (currentUser != null && UserManager.getInstance().isLogin()) {
            route("user/collect").start();
        } else {
            LoginActivity.start(mContext, 1);
        }
    }

    @OnClick(R.id.cl_follow)
    public void onFollowClick() {
        route("master/follow").start();
    }

    @OnClick(R.id.cl_kefu)
    public void onKefuClick() {
        route("user/kefu").start();
    }

    @OnClick(R.id.cl_share)
    public void onShareClick() {
        ShareDialog dialog = new ShareDialog(this);
        // Without a fetched user, the dialog is shown with only the description.
        if (currentUser != null) {
            dialog.setLink(currentUser.getShareUrl()); // 设置分享链接
        }
        dialog.setDescription("比特星球——币圈大佬都在用的APP");
        dialog.show();
    }

}
