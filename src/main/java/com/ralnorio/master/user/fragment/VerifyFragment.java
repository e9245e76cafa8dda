/*
 * Reads phone, type and isFindPsd from the arguments newInstance sets, wires the code field and
 * buttons, then sends the first code. sendCode and verify clear the hint, call UserRepository
 * through apiTransformer and addSubscription, and write the outcome into tv_hint. On a correct
 * code the host BaseUserActivity shows a PasswordFragment with the same three arguments; isFindPsd
 * is only passed on here.
 */
package com.ralnorio.master.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.ralnorio.base.BaseFragment;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.base.util.TextLayoutUtil;
import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;
import com.ralnorio.master.user.BaseUserActivity;
import com.ralnorio.master.user.api.UserRepository;

/**
 * Verification-code step before a password is set: type 0 registers, type 3 resets. A code is sent
 * to the phone when the step opens ("tv_send" sends another); a correct code leads to the
 * PasswordFragment of the same type, a wrong one shows the server's message.
 */
public class VerifyFragment extends BaseFragment {
    private String phone;
    private int type;
    private boolean isFindPsd;
    private CellLayout mEtCode;
    private TextView mTvHint;

    /**
     * Arguments go in a Bundle so they survive the fragment being recreated.
     */
    public static VerifyFragment newInstance(String phone, int type, boolean isFindPsd) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putInt("type", type);
        bundle.putBoolean("isFindPsd", isFindPsd);
        VerifyFragment fragment = new VerifyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_verify;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read here, before sendCode at the end of this method needs phone.
        phone = getArguments().getString("phone");
        type = getArguments().getInt("type", 0);
        isFindPsd = getArguments().getBoolean("isFindPsd", false);
        mEtCode = view.findViewById(R.id.et_code);
        mTvHint = view.findViewById(R.id.tv_hint);
        TextView ok = view.findViewById(R.id.ok);
        ((TextView) view.findViewById(R.id.tv_title)).setText(type == 3 ? "找回登录密码" : "输入验证码");
        TextLayoutUtil.enableOnLength(ok, 6, new TextView[]{mEtCode.getContentView()});
        ok.setOnClickListener(v -> verify());
        view.findViewById(R.id.tv_send).setOnClickListener(v -> sendCode());
        // cancel steps back through the activity's back handling, while close finishes the whole
        // activity.
        view.findViewById(R.id.cancel).setOnClickListener(v -> getActivity().onBackPressed());
        view.findViewById(R.id.close).setOnClickListener(v -> getActivity().finish());
        // The first code goes out as soon as the view exists, so the user need not press tv_send.
        sendCode();
    }

    private void sendCode() {
        // Clearing first keeps an old message from staying up while the request runs.
        mTvHint.setText("");
        addSubscription(UserRepository.getInstance().sendCode(phone)
                .compose(RxTransformers.apiTransformer(this))
                .subscribe(response -> mTvHint.setText(response.isSuccess() ? "验证码已发送" : response.getMessage())));
    }

    private void verify() {
        mTvHint.setText("");
        // verifyCode also stores phone and code in UserRepository on success, which register or
        // resetPassword in the next step send along.
        addSubscription(UserRepository.getInstance().verifyCode(phone, mEtCode.getContentText())
                .compose(RxTransformers.apiTransformer(this))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        ((BaseUserActivity) getActivity()).showFragment(PasswordFragment.newInstance(phone, type, isFindPsd));
                    } else {
                        mTvHint.setText(response.getMessage());
                    }
                }));
    }
}
