/*
 * Offers share targets for one ShareContent, which the constructor fills with defaults and the
 * chained setters overwrite. Each target handler passes that same shareContent to a ShareHelper
 * method. The timeline handler first swaps in timelineTitle when it is set. The QQ handler first
 * requests storage permissions. The copy handler puts the link on the clipboard, and the more
 * handler opens the system share chooser with the title and link. Handlers read the fields when
 * clicked, so the setters must be called before the user picks a target.
 */
package com.ralnorio.master.master.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import butterknife.OnClick;

import com.ralnorio.base.ui.CustomDialog;
import com.ralnorio.master.R;
import com.ralnorio.share.ShareContent;
import com.ralnorio.share.ShareHelper;

import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/**
 * 分享对话窗
 */

public class ShareDialog extends CustomDialog {
    private Activity activity;
    /**
     * Shared by all targets and changed by onWechatTimelineClick, so a title swapped in there
     * stays for any later use of this dialog.
     */
    ShareContent shareContent;
    /**
     * Optional: when it is null, the timeline uses shareContent.title.
     */
    private String timelineTitle;

    public ShareDialog(@NonNull Activity activity) {
        super(activity);

        this.activity = activity;
        this.shareContent = new ShareContent();
        // Defaults that are used unless the setters below replace them.
        shareContent.title = "给你推荐“比特星球”，全网追踪币圈链圈的牛人好文！";
        shareContent.description = "比特星球——追踪币圈链圈的牛人好文";
        shareContent.link = "http://www.app.example";
        shareContent.imageResId = R.mipmap.ic_logo_share;
    }

    public ShareDialog setLink(String link) {
        shareContent.link = link;
        return this;
    }

    public ShareDialog setTitle(String title) {
        shareContent.title = title;
        return this;
    }

    public ShareDialog setTimelineTitle(String timelineTitle) {
        this.timelineTitle = timelineTitle;
        return this;
    }

    public ShareDialog setDescription(String description) {
        this.shareContent.description = description;
        return this;
    }

    public ShareDialog setImageUrl(String imageUrl) {
        shareContent.imageUrl = imageUrl;
        return this;
    }

    public ShareDialog setBitmap(Bitmap bitmap) {
        shareContent.bitmap = bitmap;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    protected void onCreated(CustomDialog dialog) {
        super.onCreated(dialog);
    }

    @OnClick(R.id.close)
    public void onCloseClick() {
        dismiss();
    }

    @OnClick(R.id.share_wechat_friend)
    public void onWechatFriendClick() {
        dismiss();
        ShareHelper.shareToWechatFriend(activity, shareContent);
    }

    @OnClick(R.id.share_wechat_timeline)
    public void onWechatTimelineClick() {
        dismiss();

        // Overwrites the shared title itself, not a copy, so the change stays in shareContent.
        if (timelineTitle != null) shareContent.title = timelineTitle;
        ShareHelper.shareToWechatTimeline(activity, shareContent);
    }

    @OnClick(R.id.share_weibo)
    public void onWeiboClick() {
        dismiss();
        ShareHelper.shareToWeibo(activity, shareContent);
    }

    @OnClick(R.id.share_qq)
    public void onQQClick() {
        // RxPermissions emits one boolean for a request with several permissions, and it is true
        // only if all of them were granted. On refusal the dialog stays open and shows a toast,
        // while the other targets dismiss first.
        new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            ShareHelper.shareToQQ(activity, shareContent);
                            // Here dismiss comes after the share call, and only when permission
                            // was granted.
                            dismiss();
                        } else {
                            showToast("需要开启读写权限");

                        }
                    }
                });

    }

    @OnClick(R.id.share_copy)
    public void onCopyClick() {
        dismiss();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The title is used as the clip label and the link as the copied text.
        clipboard.setPrimaryClip(ClipData.newPlainText(shareContent.title, shareContent.link));
    }


    @OnClick(R.id.share_more)
    public void onMoreClick() {
        dismiss();

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The text is the title, a space, then the link. For example, the title "Read this" with
        // link L gives "Read this L".
        intent.putExtra(Intent.EXTRA_TEXT, shareContent.title + " " + shareContent.link);
        Intent chooser = Intent.createChooser(intent, "分享");
        context.startActivity(chooser);
    }
}
