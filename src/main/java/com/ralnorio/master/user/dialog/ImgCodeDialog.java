/*
 * Shows a captcha image decoded from a Base64 argument and collects the code the user types,
 * handing it to a SubmitListener on OK; the dialog never checks the code itself. newInstance
 * stores the phone and image in the arguments, and initDialog reads them back when the dialog is
 * built. While the dialog is open, it listens on RxBus for ApiErrorEvent. An error with code "4"
 * fetches a fresh image through codeClick, and any other error puts the event message in the hint
 * line. Tapping the image also refetches it, and dismiss ends the RxBus subscription.
 */
package com.ralnorio.master.user.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.base.ui.BaseDialog;
import com.ralnorio.base.util.KeyboardUtils;
import com.ralnorio.base.util.TextLayoutUtil;
import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;
import com.ralnorio.master.user.event.ApiErrorEvent;
import com.ralnorio.master.user.api.UserApiFactory;
import com.ralnorio.master.user.model.SendCode;

import rx.Subscription;

public class ImgCodeDialog extends BaseDialog{
    @BindView(R.id.et_code)
    CellLayout mEtCode;
    @BindView(R.id.iv_img_code)
    ImageView mIvImgCode;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.ok)
    TextView mTvOk;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Values travel through the arguments Bundle; initDialog reads back only "phone" and
     * "imgBase64".
     */
    public static ImgCodeDialog newInstance(String imgBase64, String ptype, String phone){
        ImgCodeDialog dialog = new ImgCodeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("imgBase64", imgBase64);
        bundle.putString("ptype", ptype);
        bundle.putString("phone", phone);
        dialog.setArguments(bundle);
        return dialog;
    }
    /**
     * RxBus subscription opened in initDialog; it stays null until then, which is why dismiss
     * checks it before unsubscribing.
     */
    private Subscription subscription;

    @Override
    protected void initDialog(Dialog dialog) {
        super.initDialog(dialog);
        // A stray tap outside the dialog cannot close it while the code is being typed.
        dialog.setCanceledOnTouchOutside(false);

        Bundle bundle = getArguments();
        phone = bundle.getString("phone");
        imgBase64 = bundle.getString("imgBase64");
        // Ties mTvOk's enabled state to the text length of the code field, with 4 as the length
        // passed.
        TextLayoutUtil.enableOnLength(mTvOk, 4, new TextView[]{mEtCode.getContentView()});
        // With no image argument the ImageView stays empty until the user taps it and codeClick
        // loads one.
        if(imgBase64 != null){
            byte[] bytes = Base64.decode(imgBase64, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image, which leaves no bitmap
            // shown.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            mIvImgCode.setImageBitmap(bitmap);
        }

        // The bus is app-wide, so any ApiErrorEvent posted while this subscription lives reaches
        // this dialog, including errors from the listener's own submit call.
        subscription = RxBus.getInstance().toObservable(ApiErrorEvent.class)
                .subscribe(event -> {
                    // error code "4" reloads the captcha image
                    if("4".equals(event.getCode())){
                        codeClick();
                    }else{
                        mTvHint.setText(event.getMessage());
                    }
                });

        // Posting defers the keyboard request until the code view has been attached, so it can
        // take focus.
        mEtCode.post(() -> KeyboardUtils.showKeyboard(mEtCode.getContentView()));
    }

    private String phone, imgBase64;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_verify_img;
    }

    @Override
    public void dismiss() {
        // Unsubscribing after the dialog closes stops later bus events from writing into this
        // dialog's views.
        super.dismiss();
        if(subscription != null){
            subscription.unsubscribe();
        }
    }
    
    @OnClick(R.id.close)
    public void closeClick(){
        // The keyboard is hidden while the input view still exists, then the dialog is closed.
        hideKeyboard();
        dismiss();
    }

    @OnClick(R.id.ok)
    public void okClick(){
        // The old error is cleared before each attempt; a new one arrives through ApiErrorEvent.
        // Without a listener, OK only clears the hint.
        mTvHint.setText("");
        if(listener != null){
            listener.onSubmit(this, mEtCode.getContentText());
        }
    }
    @OnClick(R.id.iv_img_code)
    public void codeClick(){
        mTvHint.setText("");
        // A response carrying a captcha replaces the bitmap; a missing body or image shows the
        // response message instead.
        UserApiFactory.createUserApi().getImgCaptcha(phone)
                .compose(RxTransformers.dialogTransformer(this))
                .subscribe(response -> {
                    SendCode sendCode = response.getData();
                    if(sendCode != null && sendCode.getImgCaptcha() != null){
                        byte[] bytes = Base64.decode(sendCode.getImgCaptcha(), Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        mIvImgCode.setImageBitmap(bitmap);
                    }else{
                        mTvHint.setText(response.getMessage());
                    }
                });
    }

    /**
     * Set by the caller; okClick skips the callback while it is null.
     */
    private SubmitListener listener;

    public void setListener(SubmitListener listener) {
        this.listener = listener;
    }

    /**
     * The dialog itself is passed back so the caller can dismiss it once the code has been
     * accepted.
     */
    public interface SubmitListener{
        void onSubmit(ImgCodeDialog dialog, String code);
    }
}
