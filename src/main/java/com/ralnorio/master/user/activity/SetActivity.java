/*
 * Settings screen: shows the app version and image cache size, and routes row taps to password
 * reset, the app store, an upgrade check, logout, cache clearing and two web pages. updateViews
 * runs on each resume and on each UserChangedEvent, so the reset and logout rows follow the login
 * state, and a yellow dot marks the version row when Bugly's Beta returns upgrade info.
 */
package com.ralnorio.master.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.qiyukf.unicorn.api.Unicorn;
import com.ralnorio.base.account.UserInfo;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.ui.WebActivity;
import com.ralnorio.base.BaseActivity;
import com.ralnorio.base.util.ImageUrlBuilder;
import com.ralnorio.base.util.ToastUtils;
import com.ralnorio.base.util.TextLayoutUtil;
import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;
import com.ralnorio.master.user.ResetPasswordActivity;
import com.ralnorio.master.user.event.UserChangedEvent;
import com.ralnorio.master.user.dialog.LogoutDialog;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

@Router("set")
public class SetActivity extends BaseActivity {
    @BindView(R.id.cl_version)
    CellLayout mVersion;
    @BindView(R.id.cl_notity)
    CellLayout mClNotity;
    @BindView(R.id.cl_reset)
    CellLayout mClReset;
    @BindView(R.id.cl_clear)
    CellLayout mClClear;
    @BindView(R.id.cl_market)
    CellLayout mClMarket;
    @BindView(R.id.cl_logout)
    View mClLogout;

    private UpgradeInfo upgradeInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initContent() {
        super.initContent();
        showBackButton();
        setTitle("更多设置");
        mVersion.setContent(AppUtils.getAppVersionName());
        // Cache size is read once here; only onClearClick changes the label afterwards.
        mClClear.setContent(ImageUrlBuilder.getInstance().getCacheSize());
        // Reruns updateViews whenever a UserChangedEvent is posted while this screen is open, not
        // only on resume.
        addSubscription(RxBus.getInstance().toObservable(UserChangedEvent.class).subscribe(event -> {
            updateViews();
        }));
    }

    private void updateViews() {
        mClReset.setVisibility(UserManager.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        mClLogout.setVisibility(!UserManager.getInstance().isLogin() ? View.GONE : View.VISIBLE);
        upgradeInfo = Beta.getUpgradeInfo();
        // When Beta.getUpgradeInfo returns an object, the version text gets a yellow dot to its
        // left, 5 px from the text.
        if (upgradeInfo != null) {
            mVersion.getContentView().setCompoundDrawablePadding(5);
            TextLayoutUtil.setLeftDrawable(mVersion.getContentView(), ContextCompat.getDrawable(context, R.drawable.shape_circle_yellow));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateViews();
    }

    @OnClick(R.id.user_protocol)
    public void onUserProtocolClick() {
        UserInfo userInfo = UserManager.getInstance().getUser();
        // Both the user and the URL must be non-null; otherwise the tap does nothing.
        if (userInfo != null && userInfo.getUserProtocolUrl() != null) {
            WebActivity.start(this, userInfo.getUserProtocolUrl());
        }
    }

    @OnClick(R.id.cl_reset)
    public void onResetClick() {
        // Rechecks login because the row's visibility is only refreshed in updateViews.
        if (UserManager.getInstance().isLogin()) openActivity(ResetPasswordActivity.class);
    }

    @OnClick(R.id.knowledge_property)
    public void onKnowledgePropertyClick() {
        UserInfo userInfo = UserManager.getInstance().getUser();
        if (userInfo != null && userInfo.getKnowledgePropertyUrl() != null) {
            WebActivity.start(this, userInfo.getKnowledgePropertyUrl());
        }
    }

    @OnClick(R.id.cl_market)
    public void onMerketClick() {
        Uri uri = Uri.parse("market://details?id=" + AppUtils.getAppPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // startActivity throws ActivityNotFoundException when no app handles the market URI;
            // the catch turns that into a toast instead of a crash.
            startActivity(intent);
        } catch (Exception e) {
            showToast("没有安装的可用的应用市场");
        }
    }

    @OnClick(R.id.cl_version)
    public void onVersionClick() {
        Beta.checkUpgrade(true, false);
    }

    @OnClick(R.id.cl_logout)
    public void onLogoutClick() {
        new LogoutDialog(context).show();
    }

    @OnClick(R.id.cl_clear)
    public void onClearClick() {
        ImageUrlBuilder.getInstance().clearCache();
        Unicorn.clearCache();
        // After 300 ms the toast shows and the label is set to 0M directly rather than re-read
        // from ImageUrlBuilder.
        mClClear.postDelayed(() -> {
            ToastUtils.show(context, "缓存清除成功");
            mClClear.setContent("0M");
        }, 300);
    }
}
