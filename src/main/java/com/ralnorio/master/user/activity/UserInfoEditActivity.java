/*
 * Shows the signed-in user's avatar, name and signature and applies edits to them. initView fills
 * the views from the cached user in UserManager and requests an upload token, which lands in
 * ossToken. A picked avatar image is previewed and handed, with that token, to AvatarUploader.
 * Name and signature edits open child screens for a result. onActivityResult routes each result by
 * request code to the matching view and to UserProfileManager.
 */
package com.ralnorio.master.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.elvishew.xlog.XLog;
import com.github.mzule.activityrouter.annotation.Router;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralnorio.base.BaseActivity;
import com.ralnorio.base.account.UserInfo;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.master.R;
import com.ralnorio.master.user.api.UserApiFactory;
import com.ralnorio.master.user.api.UserProfileManager;
import com.ralnorio.master.user.dialog.ChoicePicDialog;
import com.ralnorio.master.user.model.OSSToken;
import com.ralnorio.master.user.upload.AvatarUploader;
import com.ralnorio.master.widget.ImageLoader;

import java.util.List;

@Router("user/edit")
public class UserInfoEditActivity extends BaseActivity {

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView  mTvName;
    @BindView(R.id.tv_sign)
    TextView  mTvSign;
    /**
     * Null when UserManager has no user; the name and signature rows then ignore taps.
     */
    private UserInfo userInfo;
    /**
     * Set only when the token response arrives, so it stays null before that or after a failed
     * request, and is passed to the uploader as it stands.
     */
    private OSSToken ossToken;

    @OnClick(R.id.rl_photo)
    public void photoClick() {
        // The dialog is built on the first tap and reused on later taps.
        if (choicePicDialog == null) {
            choicePicDialog = new ChoicePicDialog(context);
        }
        choicePicDialog.show();
    }

    @OnClick(R.id.rl_name)
    public void nameClick() {
        if (userInfo == null) {
            return;
        }
        Intent intent = new Intent(context, EditUserNameActivity.class);
        intent.putExtra("name", mTvName.getText().toString());
        startActivityForResult(intent, EditUserNameActivity.REQUEST_CODE);
    }

    @OnClick(R.id.rl_sign)
    public void signClick() {
        if (userInfo == null) {
            return;
        }
        Intent intent = new Intent(context, EditUserSigntureActivity.class);
        // The signature goes under the "name" extra key, the same key onActivityResult reads the
        // edited signature back from.
        intent.putExtra("name", mTvSign.getText().toString());
        startActivityForResult(intent, EditUserSigntureActivity.REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo_edit;
    }

    @Override
    protected void initView() {
        super.initView();
        showBackButton();
        setTitle("编辑资料");

        userInfo = UserManager.getInstance().getUser();
        if (userInfo != null) {
            loadAvatar(userInfo.getAvatar());
            mTvName.setText(userInfo.getUserName());
            // An empty or null signature shows a fixed placeholder text instead of a blank line.
            mTvSign.setText(EmptyUtils.isNotEmpty(userInfo.getSignature()) ? userInfo.getSignature() : "未填写");
        }

        // Fetch the upload token needed for the avatar upload
        addSubscription(UserApiFactory.createUserApi()
                .getOssInfo()
                .compose(RxTransformers
                        .applySchedulers())
                .compose(RxTransformers.bindLifecycle(this))
                .subscribe(response -> ossToken = response.getData(), Throwable::printStackTrace));
    }

    /**
     * Takes either a remote avatar URL from the cached user or a local file path from the picture
     * selector.
     */
    public void loadAvatar(String avatar) {
        ImageLoader.with(context).load(avatar).circleCrop().into(mIvAvatar);
    }

    private ChoicePicDialog choicePicDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results leave every view and stored value untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // result of the picture selector
                case PictureConfig.CHOOSE_REQUEST:
                    // Only the first selected item is used, so the selector is expected to return
                    // a non-empty list.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                    LocalMedia       media      = selectList.get(0);
                    XLog.d(media.getPath());
                    XLog.d(media.getCutPath());
                    XLog.d(media.getCompressPath());

                    // The preview is drawn from the local compressed file, not from any uploaded
                    // address.
                    loadAvatar(media.getCompressPath());
                    AvatarUploader.upload(context, ossToken, media.getCompressPath());

                    // A screen recreated while the selector was open has no dialog to dismiss.
                    if (choicePicDialog != null) choicePicDialog.dismiss();

                    break;
                case EditUserSigntureActivity.REQUEST_CODE:
                    // The view shows the placeholder for an empty result, but the raw value, which
                    // may be empty or null, is what gets sent to updateSignature.
                    String name = intent.getStringExtra("name");
                    if (TextUtils.isEmpty(name)) {
                        mTvSign.setText("未填写");
                    } else {
                        mTvSign.setText(name);
                    }
                    UserProfileManager.getInstance().updateSignature(name);
                    break;
                case EditUserNameActivity.REQUEST_CODE:
                    // Unlike the signature case, an empty name is shown as is, with no
                    // placeholder.
                    name = intent.getStringExtra("name");
                    mTvName.setText(name);
                    UserProfileManager.getInstance().updateName(name);
                    break;
            }
        }
    }
}
