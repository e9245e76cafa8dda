/*
 * Password step for one phone number, whose type argument selects the action: register, login or
 * reset. onViewCreated sets the title, forgot link and hint for that type. okClick sends the typed
 * password to the matching UserRepository call. Success goes through finishLogin, which saves the
 * user and finishes the host, while failure shows the server message. Forgot-password on a login
 * opens phone verification, and other types open the stored user's reset URL if there is one.
 * Cancel pops back to the previous fragment and is hidden inside ResetPasswordActivity.
 */
package com.ralnorio.master.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.account.UserInfo;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.base.ui.WebActivity;
import com.ralnorio.base.util.StringUtils2;
import com.ralnorio.base.util.TextLayoutUtil;
import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;
import com.ralnorio.master.user.BaseUserActivity;
import com.ralnorio.master.user.ResetPasswordActivity;
import com.ralnorio.master.user.event.UserChangedEvent;
import com.ralnorio.master.user.api.UserRepository;

public class PasswordFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_password)
    CellLayout mEtPsd;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.ok)
    TextView mOk;
    @BindView(R.id.tv_forget)
    TextView mTvForget;
    @BindView(R.id.cancel)
    View mCancelView;

    public static PasswordFragment newInstance(String phone, int type, boolean isFindPsd) {
        Bundle bundle = new Bundle();
        PasswordFragment fragment = new PasswordFragment();
        bundle.putString("phone", phone);
        bundle.putInt("type", type);
        bundle.putBoolean("isFindPsd", isFindPsd);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Ties mOk's enabled state to the password length, with 6 as the length passed.
        TextLayoutUtil.enableOnLength(mOk, 6, new TextView[]{mEtPsd.getContentView()});
        Bundle bundle = getArguments();
        phone = bundle.getString("phone");
        type = bundle.getInt("type", 0);
        isFindPsd = bundle.getBoolean("isFindPsd", false);
        // Types 0 and 3 set a new password, so the forgot link text is emptied. Type 1, and any
        // other value, welcomes the user back with a masked phone number.
        if(type == 0 || 3 == type){
            mTvTitle.setText("设置登录密码");
            mTvForget.setText("");
            mEtPsd.getContentView().setHint("设置6~16位新登录密码");
        }else{
            mTvTitle.setText(StringUtils2.maskPhone(phone)+"，欢迎回来");
            mTvForget.setText("忘记密码？");
        }
        // Hidden only when the host is ResetPasswordActivity; other hosts keep cancel, which pops
        // the fragment stack.
        if(getActivity() instanceof ResetPasswordActivity){
            mCancelView.setVisibility(View.GONE);
        }
    }

    private String phone;
    // 0: register, 1: login, 3: reset password
    private int type;
    /**
     * Only changes the success toast for the reset case in okClick.
     */
    private boolean isFindPsd;
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_password;
    }

    @OnClick(R.id.tv_forget)
    public void onForgetClick(){
        mTvHint.setText("");
        // On a login, the user re-verifies the same phone through VerifyFragment with type 3, the
        // reset type used here.
        if(1 == type){
            getUserActivity().replaceFragment(VerifyFragment.newInstance(phone, 3, true),true);
        }else{
            UserInfo info = UserManager.getInstance().getUser();
            // With no stored user or no reset URL, the tap does nothing beyond clearing the hint.
            if(info != null && info.getResetPasswordUrl() != null){
                WebActivity.start(context, info.getResetPasswordUrl());
            }
        }
    }

    @OnClick(R.id.close)
    public void closeClick(){
        getUserActivity().finish();
    }



    /**
     * Assumes a BaseUserActivity host; any other host throws ClassCastException at the cast.
     */
    public BaseUserActivity getUserActivity(){
        return (BaseUserActivity) getActivity();
    }

    @OnClick(R.id.cancel)
    public void cancelClick(){
        getUserActivity().popFragment();
    }

    @OnClick(R.id.ok)
    public void okClick(){
        mTvHint.setText("");
        // The three branches match the types 0, 1 and 3; any other type makes OK only clear the
        // hint.
        if(0 == type){
            UserRepository.getInstance().register(phone, mEtPsd.getContentText())
                    .compose(RxTransformers.apiTransformer(PasswordFragment.this))
                    .subscribe(response -> {
                        if(response.isSuccess()){
                            finishLogin(response.getData(), "注册成功，登陆中...");
                        }else{
                            mTvHint.setText(response.getMessage());
                        }
                    });
        }else if(1 == type){
            UserRepository.getInstance().login(phone, mEtPsd.getContentText())
                    .compose(RxTransformers.apiTransformer(PasswordFragment.this))
                    .subscribe(response -> {
                        if(response.isSuccess()){
                            finishLogin(response.getData(), "登录成功");
                        }else{
                            mTvHint.setText(response.getMessage());
                        }
                    });
        }else if(3 == type){
            UserRepository.getInstance().resetPassword(phone, mEtPsd.getContentText())
                    .compose(RxTransformers.apiTransformer(PasswordFragment.this))
                    .subscribe(response -> {
                        if(response.isSuccess()){
                            // The toast wording depends on isFindPsd: one text for recovering a
                            // forgotten password, another for a plain change.
                            finishLogin(response.getData(), isFindPsd ? "找回成功，登录中……" : "修改成功");
                        }else{
                            mTvHint.setText(response.getMessage());
                        }
                    });
        }
    }

    /**
     * The user is saved before onLoginSuccess and UserChangedEvent, so listeners read the new
     * account. The activity is finished last.
     */
    private void finishLogin(UserInfo userInfo, String content){
        UserManager.getInstance().saveUser(userInfo);
        UserRepository.getInstance().onLoginSuccess();
        // The toast is shown before the host finishes, so it stays visible after the screen
        // closes.
        showToast(content);
        RxBus.getInstance().post(new UserChangedEvent());
        getUserActivity().finish();
    }
}
