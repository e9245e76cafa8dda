/*
 * Confirms and performs a logout. Cancel only closes the dialog. OK calls the logout API, and only
 * a successful response clears the stored user, saves the logout result, runs onLoginSuccess,
 * closes the dialog, posts LogoutEvent and navigates to "home/recommend".
 */
package com.ralnorio.master.user.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;

import butterknife.OnClick;

import com.ralnorio.base.event.LogoutEvent;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.RxTransformers;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.base.ui.CustomDialog;
import com.ralnorio.master.R;
import com.ralnorio.master.user.api.UserRepository;

public class LogoutDialog extends CustomDialog {
    public LogoutDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected void initDialog(CustomDialog dialog) {
        super.initDialog(dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_logout;
    }

    @OnClick(R.id.cancel)
    public void cancelClick(){
        dismiss();
    }

    @OnClick(R.id.ok)
    public void okClick(){
        // The filter drops unsuccessful responses, so a failed logout leaves the dialog open with
        // nothing shown.
        UserRepository.getInstance().logout()
                .compose(RxTransformers.apiTransformer(this))
                .compose(RxTransformers.bindLifecycle(this))
                .filter(response -> response.isSuccess())
                .subscribe(response -> {
                    // clear runs before saveLogoutResult, so the newly saved result is not wiped.
                    UserManager.getInstance().clear();
                    UserManager.getInstance().saveLogoutResult(response.getData());
                    UserRepository.getInstance().onLoginSuccess();
                    dismiss();
                    // The event is posted after the local account state is reset, so listeners see
                    // the logged-out state.
                    RxBus.getInstance().post(new LogoutEvent());
                    navigate("home/recommend");
                });
    }
}
