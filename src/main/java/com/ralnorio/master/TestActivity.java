/*
 * Test screen whose buttons open a LoginDialog bottom sheet or a ShareDialog, and step a
 * FollowNumberView up or down. The Weibo, WeChat, QQ and real-name handlers have empty bodies, so
 * those taps do nothing.
 */
package com.ralnorio.master;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnorio.base.BaseActivity;
import com.ralnorio.base.ui.CustomDialog;
import com.ralnorio.master.master.dialog.ShareDialog;
import com.ralnorio.master.widget.FollowNumberView;

public class TestActivity extends BaseActivity {
    @BindView(R.id.number)
    FollowNumberView mNumberView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @OnClick(R.id.wb_login)
    public void onWeiboLogin() {
    }

    @OnClick(R.id.wx_login)
    public void onWechatLogin() {
    }

    @OnClick(R.id.qq_login)
    public void onQQLogin() {


    }

    @OnClick(R.id.btn_bottom_sheet)
    public void onBottomSheets() {
        new LoginDialog(this)
                .show();
    }

    @OnClick(R.id.btn_real_auth)
    public void onVerifyFrame() {
    }

    @OnClick(R.id.btn_share)
    public void share() {
        new ShareDialog(this)
                .show();
    }

    @OnClick(R.id.btn_dec)
    public void decrement() {
        mNumberView.decrease();
    }

    @OnClick(R.id.btn_inc)
    public void increment() {
        mNumberView.increase();
    }

    /**
     * Dialog built on R.layout.dialog_login with the title "登录" and a visible back button; the
     * login button's click reaches onLoginClick through TestActivity$LoginDialog_ViewBinding.
     */
    static class LoginDialog extends CustomDialog {
        public LoginDialog(@NonNull Activity activity) {
            super(activity);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.dialog_login;
        }

        @Override
        protected void initDialog(CustomDialog dialog) {
            super.initDialog(dialog);
            setTitle("登录");
            // The back button's clicks go to a LoginDialogClickListener created with this dialog.
            setOnBackClickListener(new LoginDialogClickListener(this));
            setBackVisible(true);
        }

        final void onBackClick(View view) {
            showToast("返回");
        }

        @OnClick(R.id.login)
        public void onLoginClick() {
            showToast("登录");
        }
    }
}
