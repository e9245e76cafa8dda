/*
 * Asks the user to confirm clearing the read history. On confirm it calls the repository, and when
 * the result reports success it notifies the listener and closes.
 */
package com.ralnorio.master.user.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;

import butterknife.OnClick;

import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.base.ui.BaseDialog;
import com.ralnorio.master.R;
import com.ralnorio.master.coin.api.CoinRepository;

public class ClearReadHistoryDialog extends BaseDialog {

    private OnClearListener clearListener;

    public ClearReadHistoryDialog(@NonNull Activity context) {
        super(context);
    }

    @Override
    protected void initView(BaseDialog dialog) {
        super.initView(dialog);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_clear_readhistory;
    }
    @OnClick(R.id.cancel)
    public void cancelClick(){dismiss();}

    @OnClick(R.id.ok)
    public void okClick(){
        // The request is tied to the dialog's lifecycle. The dialog stays open and the listener is
        // not called if the result fails, no listener is set, or the call errors, since the error
        // handler does nothing.
        CoinRepository.getInstance().clearReadHistory()
                .compose(RxTransformers.bindLifecycle(this))
                .subscribe(result -> {
                    if (clearListener != null && result.isSuccess()){
                        clearListener.onClear();
                        this.dismiss();
                    }
                }, error -> {
                });
    }

    /**
     * Must be set before OK is pressed; otherwise even a successful clear leaves the dialog open.
     */
    public void setClearListener(OnClearListener clearListener) {
        this.clearListener = clearListener;
    }

    public interface OnClearListener{
        void onClear();
    }
}
