/*
 * Edits the user's signature. The field is prefilled from EXTRA_NAME, with the placeholder 未填写
 * treated as empty, and the keyboard opens at once. A counter shows how many of 30 characters
 * remain and updates after each edit. Save always returns the text with RESULT_OK, even an empty
 * one; back closes without a result.
 */
package com.ralnorio.master.user.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ralnorio.base.util.ViewAnimator;
import com.ralnorio.base.BaseActivity;
import com.ralnorio.master.R;

public class EditUserSigntureActivity extends BaseActivity {
    public static final String EXTRA_NAME = "name";
    public static final int REQUEST_CODE = 222;

    @BindView(R.id.tv_sign)
    EditText mTvSign;
    @BindView(R.id.tv_num)
    TextView mTvNum;

    @Override
    protected void initView() {
        super.initView();
        setBackListener(this::onBackClick);
        setTitle("修改个性签名");
        getTopBar().setRightText("保存", this::onSaveClick);
        getTopBar().getRightTextView().setTextColor(ContextCompat.getColor(activity, R.color.color_00cbba));
        String sign = getIntent().getStringExtra(EXTRA_NAME);
        if (EmptyUtils.isNotEmpty(sign)) {
            // The placeholder is shown as an empty field, so the user never edits the placeholder
            // text itself.
            mTvSign.setText(StringUtils.equals(sign, "未填写")?"":sign);
        }
        ViewAnimator.showKeyboard(mTvSign);
        // Sets the starting count before the watcher exists; for example, a 12-character signature
        // shows 18.
        mTvNum.setText(30 - mTvSign.getText().length() + "");

        mTvSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same 30 as the initial count, so typing and prefilling agree; for
                // example, deleting down to 5 characters shows 25.
                int lastNum = 30 - s.length();
                mTvNum.setText(String.valueOf(lastNum));
            }
        });
    }

    final void onBackClick(View view) {
        finish();
    }

    final void onSaveClick(View view) {
        saveSignature();
    }

    private void saveSignature() {
        // Unlike the name screen there is no empty check, so saving an empty field returns "".
        String contentText = mTvSign.getText().toString();
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_NAME, contentText));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Finishing without setResult gives the caller RESULT_CANCELED.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_sign;
    }
}
