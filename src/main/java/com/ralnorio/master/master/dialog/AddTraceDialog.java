/*
 * Shows a form where the user types the name and some details of a person to follow, sends that
 * text with the keyword given to newInstance through MasterRepository.addTrace, and on a
 * successful response slides the form out and a success panel in. The keyword travels through the
 * arguments bundle under "name" and is read back in onCreated. The typed text is read only when
 * submit is clicked. Tapping outside does not close the dialog, but either of the two close views
 * calls dismiss.
 */
package com.ralnorio.master.master.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.base.ui.BaseDialog;
import com.ralnorio.base.util.TextLayoutUtil;
import com.ralnorio.master.R;
import com.ralnorio.master.master.api.MasterRepository;

/**
 * 添加追踪对话框
 */

public class AddTraceDialog extends BaseDialog {
    @BindView(R.id.form_layout)
    View mFormLayout;
    @BindView(R.id.success_layout)
    View mSuccessLayout;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.submit)
    View mSubmitBtn;

    /**
     * Set in onCreated from the "name" argument and sent as the first argument of addTrace.
     */
    private String targetName;


    /**
     * The keyword goes into the arguments bundle rather than a field, so it survives the framework
     * recreating the dialog.
     */
    public static AddTraceDialog newInstance(String keyword) {
        AddTraceDialog dialog = new AddTraceDialog();
        Bundle args = new Bundle();
        args.putString("name", keyword);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void onCreated(Dialog dialog) {
        super.onCreated(dialog);
        dialog.setCanceledOnTouchOutside(false);

        // Relies on newInstance having set the arguments, because getArguments() returns null when
        // none were set.
        targetName = getArguments().getString("name");
        mContent.setHint("请输入想要关注的大佬姓名和简单信息，方便我们尽快帮你找到TA噢~");
        TextLayoutUtil.enableSubmitOnInput(mSubmitBtn, new TextView[]{mContent});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_trace;
    }

    @OnClick(R.id.submit)
    public void onSubmitClick() {
        // Only a response whose isSuccess is true changes the screen. A failed response leaves the
        // form as it was with no message, and a thrown error is only printed. bindLifecycle ties
        // the subscription to this dialog's lifecycle.
        MasterRepository.getInstance().addTrace(targetName, mContent.getText().toString())
                .compose(RxTransformers.bindLifecycle(this))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        showSuccess();
                    }
                }, Throwable::printStackTrace);
    }

    @OnEditorAction(R.id.content)
    public boolean onSearchAction(TextView textView, int actionId, KeyEvent event) {
        // Only the done action is consumed, and it hides the keyboard without submitting. Any
        // other action returns false so the default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            TextLayoutUtil.hideKeyboard(activity);
            return true;
        }
        return false;
    }

    @OnClick({R.id.close, R.id.iv_close})
    public void onCloseClick() {
        dismiss();
    }

    private void showSuccess() {
        TextLayoutUtil.hideKeyboard(activity);

        // Both animations use the form's width. The form moves left by its full width while the
        // success panel starts one width to the right and moves to 0, so over 500 ms they appear
        // to slide across together. For example, with a 900 px form the form ends at -900 and the
        // panel travels from 900 to 0.
        mFormLayout.animate()
                .translationX(-mFormLayout.getWidth())
                .setDuration(500)
                .setInterpolator(new DecelerateInterpolator())
                .start();

        // The panel is made visible before its slide starts, otherwise the animation would run on
        // a hidden view.
        mSuccessLayout.setVisibility(View.VISIBLE);
        mSuccessLayout.setTranslationX(mFormLayout.getWidth());
        mSuccessLayout.animate()
                .translationX(0)
                .setDuration(500)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }
}
