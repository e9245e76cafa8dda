/*
 * First step of sign-in: the user enters a phone number, and a tap asks the server whether it is
 * registered. A successful response opens PasswordFragment for a password login (type 1). Response
 * code "2" opens VerifyFragment with type 0. Any other response shows its message in the hint
 * line. The number is grouped with spaces as it is typed, and the spaces are stripped before
 * sending. The root view is kept across onCreateView calls and bound again on reuse.
 */
package com.ralnorio.master.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.base.util.IntentUtil;
import com.ralnorio.base.util.TextLayoutUtil;
import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;
import com.ralnorio.master.user.BaseUserActivity;
import com.ralnorio.master.user.api.UserApiFactory;

public class LoginFragment extends BaseFragment{
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_phone)
    CellLayout mEtPhone;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.login)
    TextView mLogin;

    private View rootView;
    /**
     * The type argument is read back in onViewCreated, defaulting to 1 when it is absent.
     */
    public static LoginFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        LoginFragment fragment = new LoginFragment();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loginType = getArguments().getInt("type", 1);
        mTvTitle.setText("登录注册比特星球");
        // The CN formatter inserts grouping spaces as the user types, so 13812345678 shows as "138
        // 1234 5678".
        mEtPhone.getContentView().addTextChangedListener(new PhoneNumberFormattingTextWatcher("CN"));
        // 13 is the length of a formatted 11-digit number, for example "138 1234 5678" with its
        // two spaces.
        TextLayoutUtil.enableOnLength(mLogin, 13, new TextView[]{mEtPhone.getContentView()});
        mEtPhone.getContentView().setOnFocusChangeListener((v, hasFocus) -> {
            // When focus leaves a number shorter than 11 characters, the hint line is hidden.
            if(!hasFocus && mEtPhone.getContentText().length() < 11){
                mTvHint.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // reuse the view created the first time
        if(rootView == null){
            rootView = super.onCreateView(inflater, container, savedInstanceState);
        } else {
            // This path skips super.onCreateView, so fields and click handlers are bound here to
            // the kept view.
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_login;
    }
    @OnClick(R.id.close)
    public void closeClick(){
        getUserActivity().finish();
    }

    private int loginType = 1;
    @OnClick(R.id.login)
    public void onLoginClick(){
        mTvHint.setText("");
        mTvHint.setVisibility(View.VISIBLE);
        // Removes the formatter's spaces: "138 1234 5678" becomes "13812345678" before the API
        // call.
        final String phone = mEtPhone.getContentText().replace(" ", "");

        UserApiFactory.createUserApi().isRegister(phone)
                .compose(RxTransformers.apiTransformer(this))
                .subscribe(response -> {
                    if(response.isSuccess()){
                        // The keyboard is hidden before the next step replaces this screen.
                        IntentUtil.hideKeyboard((EditText) mEtPhone.getContentView());
                        getUserActivity().showFragment(PasswordFragment.newInstance(phone, 1, false));
                    }else if("2".equals(response.getCode())){
                        IntentUtil.hideKeyboard((EditText) mEtPhone.getContentView());
                        getUserActivity().showFragment(VerifyFragment.newInstance(phone, 0, false));
                    } else {
                        mTvHint.setText(response.getMessage());
                    }
                });
    }

    /**
     * The cast assumes the host is a BaseUserActivity; any other host throws ClassCastException.
     */
    public BaseUserActivity getUserActivity(){
        return (BaseUserActivity) getActivity();
    }
}
