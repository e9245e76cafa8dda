/*
 * Edits the user's nickname. The field is prefilled from EXTRA_NAME, and Save returns the
 * non-empty text under the same key with RESULT_OK. Back, either the bar button or the system key,
 * closes the screen without setting a result.
 */
package com.ralnorio.master.user.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.EmptyUtils;
import com.ralnorio.base.BaseActivity;
import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;

public class EditUserNameActivity extends BaseActivity {
    public static final String EXTRA_NAME = "name";
    public static final int REQUEST_CODE = 111;

    @BindView(R.id.tv_name)
    CellLayout mTvName;

    @Override
    protected void initView() {
        super.initView();
        setBackListener(this::onBackClick);
        setTitle("修改昵称");
        getTopBar().setRightText("保存", this::onSaveClick);
        getTopBar().getRightTextView().setTextColor(ContextCompat.getColor(activity, R.color.color_00cbba));
        // Keeps the nickname on one line; an Enter key press does not add a line break.
        mTvName.getContentView().setSingleLine(true);
        String name = getIntent().getStringExtra(EXTRA_NAME);
        // A null or empty extra leaves the field as the layout defines it.
        if (EmptyUtils.isNotEmpty(name)) {
            mTvName.setContent(name);
        }
    }

    final  void onBackClick(View view) {
        finish();
    }

    final void onSaveClick(View view) {
        saveName();
    }

    private void saveName() {
        String contentText = mTvName.getContentText();
        // An empty nickname is rejected with a toast and the screen stays open, so no result is
        // set.
        if (EmptyUtils.isEmpty(contentText)) {
            showToast("昵称不能为空呢~");
            return;
        }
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
        return R.layout.activity_user_name;
    }
}
