/*
 * Reports each click to the VdsAgent analytics hook, then forwards it to the dialog's onBackClick.
 * The dialog is fixed at construction, so one listener serves one dialog.
 */
package com.ralnorio.master;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class LoginDialogClickListener implements View.OnClickListener {
    private final TestActivity.LoginDialog loginDialog;

    LoginDialogClickListener(TestActivity.LoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this,v);
        loginDialog.onBackClick(v);
    }
}
