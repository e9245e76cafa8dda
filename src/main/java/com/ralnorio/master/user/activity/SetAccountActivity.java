/*
 * Account settings page: shows whether the stored user has bound a phone, QQ, Weibo or WeChat, and
 * lets them bind the social accounts. refreshBindState reads the user from UserManager on every
 * resume and on each UserChangedEvent, then redraws the cells. A social click records bindType and
 * starts that provider's login; onLoginSuccess sends thirdBind with that type, then updates the
 * cell and currentUser and saves it. Each cell's view tag is a Boolean: false marks a bound
 * account, whose click only shows a toast.
 */
package com.ralnorio.master.user.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.base.BaseActivity;
import com.ralnorio.base.account.UserInfo;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.base.util.StringUtils2;
import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;
import com.ralnorio.master.user.api.UserApiFactory;
import com.ralnorio.master.user.event.UserChangedEvent;
import com.ralnorio.share.ShareHelper;
import com.ralnorio.share.ShareLogin;

@Router("set/account")
public class SetAccountActivity extends BaseActivity implements ShareHelper.LoginCallback {
    @BindView(R.id.cl_phone)
    CellLayout mClPhone;
    @BindView(R.id.cl_password)
    CellLayout mClPassword;
    @BindView(R.id.cl_weibo)
    CellLayout mClWeibo;
    @BindView(R.id.cl_weixin)
    CellLayout mClWeixin;
    @BindView(R.id.cl_qq)
    CellLayout mClQq;
    /**
     * Re-read from UserManager on each refresh; a successful bind changes it in place and saves it
     * back.
     */
    private UserInfo currentUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_account;
    }

    @Override
    protected void initContent() {
        super.initContent();
        setTitle("账号设置");
        initUserLoginState();
        addSubscription(RxBus.getInstance().toObservable(UserChangedEvent.class).subscribe(event -> refreshBindState()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshBindState();
    }

    private void refreshBindState() {
        currentUser = UserManager.getInstance().getUser();
        if (currentUser != null) {
            // 已绑定手机时显示手机号
            boolean isPhoneBound = currentUser.isPhoneBound();
            mClPhone.getTitleIconView().setImageResource(isPhoneBound ? R.mipmap.ic_phone : R.mipmap.ic_phone_grey);
            // A bound phone shows its masked number; an unbound one shows the yellow "去绑定" prompt.
            mClPhone.setContent(isPhoneBound ? StringUtils2.maskPhone(currentUser.getPhone()) : "去绑定");
            mClPhone.getContentView().setTextColor(isPhoneBound ? ContextCompat.getColor(mContext, R.color.color_898989)
                    : ContextCompat.getColor(mContext, R.color.text_yellow));
            mClPhone.getTitleView().setTextColor(isPhoneBound ? ContextCompat.getColor(mContext, R.color.text_dark)
                    : ContextCompat.getColor(mContext, R.color.color_aeaeae));
            // The password cell appears only when a phone is bound.
            mClPassword.setVisibility(isPhoneBound ? View.VISIBLE : View.GONE);
            // 是否显示右侧指示箭头
            mClPhone.setIndicatorShow(!isPhoneBound);
            // Tag true means unbound and false means bound; onPhoneClick shows its toast only for
            // false and does nothing for true.
            mClPhone.setTag(!isPhoneBound);

            // 已绑定QQ时显示QQ昵称
            if (currentUser.isQqBound()) {
                showBoundAccount(mClQq, currentUser.getQqNickname());
                mClQq.getTitleIconView().setImageResource(R.mipmap.ic_qq);
            }

            // 已绑定微博时显示微博昵称
            if (currentUser.isWeiboBound()) {
                showBoundAccount(mClWeibo, currentUser.getWeiboNickname());
                mClWeibo.getTitleIconView().setImageResource(R.mipmap.ic_weibo);
            }

            // 已绑定微信时显示微信昵称
            if (currentUser.isWechatBound()) {
                showBoundAccount(mClWeixin, currentUser.getWechatNickname());
                mClWeixin.getTitleIconView().setImageResource(R.mipmap.ic_wechat);
            }
        }
    }

    @OnClick(R.id.cl_password)
    public void onPsdClick() {
        route("user/modify_password").start();
    }

    @OnClick(R.id.cl_phone)
    public void onPhoneClick(View v) {
        // A null tag counts as allowed, like true; only an explicit false stops the click.
        Boolean isEnabled = (Boolean) v.getTag();
        if (isEnabled != null && !isEnabled) {
            showToast("暂不支持解绑功能");
        }
    }

    /**
     * Provider code sent to thirdBind as a string: 1 WeChat, 2 Weibo, 3 QQ. It is set just before
     * each login and read when the callback arrives, so tapping QQ sends "3".
     */
    private int bindType = 0;

    @OnClick({R.id.cl_qq, R.id.cl_weibo, R.id.cl_weixin})
    public void otherLoginClick(View v) {
        Boolean isEnabled = (Boolean) v.getTag();
        if (isEnabled != null && !isEnabled) {
            showToast("暂不支持解绑功能");
        } else {
            switch (v.getId()) {
                case R.id.cl_qq:
                    bindType = 3;
                    // Login result comes back through onLoginSuccess or onCancel on this activity.
                    ShareHelper.loginQq(mContext, this);
                    break;
                case R.id.cl_weibo:
                    bindType = 2;
                    ShareHelper.loginWeibo(mContext, this);
                    break;
                case R.id.cl_weixin:
                    bindType = 1;
                    ShareHelper.loginWechat(mContext, this);
                    break;
            }
        }
    }


    @Override
    public void onLoginSuccess(ShareLogin result) {
        if (result != null) {
            // Sends the provider's token, user id, nickname, icon and gender together with
            // bindType; the last two arguments are null.
            addSubscription(UserApiFactory.createUserApi().thirdBind(result.getToken(), result.getUserID(), result.getNickname(),
                    result.getIcon(), result.getGender(), String.valueOf(bindType), null, null)
                    .compose(RxTransformers.withProgress(this))
                    .subscribe(response -> {
                        // On success the page is updated locally and the bind flag is set to "T",
                        // with no new fetch from the server.
                        if (response.isSuccess()) {
                            String nickname = result.getNickname();
                            // 微博绑定
                            if (bindType == 2) {
                                showBoundAccount(mClWeibo, nickname);
                                mClWeibo.getTitleIconView().setImageResource(R.mipmap.ic_weibo);
                                currentUser.setWeiboNickname(nickname);
                                currentUser.setWeiboBind("T");
                            } else if (bindType == 1) {
                                showBoundAccount(mClWeixin, nickname);
                                mClWeixin.getTitleIconView().setImageResource(R.mipmap.ic_wechat);
                                currentUser.setWechatNickname(nickname);
                                currentUser.setWechatBind("T");
                            } else if (bindType == 3) {
                                showBoundAccount(mClQq, nickname);
                                mClQq.getTitleIconView().setImageResource(R.mipmap.ic_qq);
                                currentUser.setQqNickname(nickname);
                                currentUser.setQqBind("T");
                            }
                            // Saving stores the changed user, so later refreshBindState calls keep
                            // the new binding.
                            UserManager.getInstance().saveUser(currentUser);
                        } else {
                            // A failed bind leaves the cell as it was and shows the server's
                            // message.
                            showToast(response.getMessage());
                        }
                    }));
        }
    }

    /**
     * A cancelled login does nothing; bindType keeps its value until the next click sets it.
     */
    @Override
    public void onCancel() {

    }

    // 已绑定的
    private void showBoundAccount(CellLayout cl, String account) {
        // Styles the cell as bound, then sets its tag to false, so any later click shows the toast
        // instead of starting a login.
        cl.getContentView().setTextColor(ContextCompat.getColor(mContext, R.color.color_898989));
        cl.getTitleView().setTextColor(ContextCompat.getColor(mContext, R.color.text_dark));
        cl.setContent(account);
        cl.setIndicatorShow(false);
        cl.setTag(false);
    }

}
