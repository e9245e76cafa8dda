/*
 * After a follow succeeds, asks whether to push updates for the given media. Yes dismisses, calls
 * MasterRepository.enablePush and then runs the callback set with setOkCallback, if there is one.
 * No dismisses and calls disablePush. onCreated builds the title from the media's name.
 */
package com.ralnorio.master.master.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnorio.base.ui.CustomDialog;
import com.ralnorio.master.R;
import com.ralnorio.master.home.model.Media;
import com.ralnorio.master.master.api.MasterRepository;

import rx.functions.Action0;

/**
 * 关注成功后询问是否开启推送
 */

public class NotificationDialog extends CustomDialog {
    private final Media media;
    /**
     * Optional: when it is null, yes only enables push. It is read at click time, so it has to be
     * set before the user answers.
     */
    private Action0 okCallback;

    @BindView(R.id.title)
    TextView mTitle;

    public NotificationDialog(@NonNull Activity activity, Media media) {
        super(activity);

        this.media = media;
    }

    public NotificationDialog setOkCallback(Action0 okCallback) {
        this.okCallback = okCallback;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_notification;
    }

    @Override
    protected void onCreated(CustomDialog dialog) {
        super.onCreated(dialog);

        // The title uses media.getName(), so media must be non-null when the dialog is created.
        mTitle.setText("关注" + media.getName() + "成功\n需要更新时推送消息吗？");
    }

    @OnClick(R.id.yes)
    public void onOkClick() {
        dismiss();

        // The callback runs only after enablePush has been called, and only on the yes path.
        MasterRepository.getInstance().enablePush(media);
        if (okCallback != null) okCallback.call();
    }

    @OnClick(R.id.no)
    public void onCloseClick() {
        dismiss();

        MasterRepository.getInstance().disablePush(media);
    }

    private DialogInterface.OnDismissListener dismissListener;
    @Override
    public void show() {
        super.show();
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        // Keeps the listener in dismissListener as well as passing it on to the base dialog.
        dismissListener = listener;
        super.setOnDismissListener(dismissListener);
    }


}
