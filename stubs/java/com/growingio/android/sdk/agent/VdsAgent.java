// Stand-in for GrowingIO's VdsAgent analytics hooks, written from the app's call sites. It
// records and reports nothing; the hooks that stand for a platform call (show a dialog, set a
// WebChromeClient, read an EditText) make that call.
package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.text.Editable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;

public final class VdsAgent {
    private VdsAgent() {
    }

    public static void onClick(Object listener, View view) {
    }

    public static void onCheckedChanged(Object listener, CompoundButton button, boolean isChecked) {
    }

    public static void onStopTrackingTouch(Object listener, SeekBar seekBar) {
    }

    public static void showDialog(Dialog dialog) {
        dialog.show();
    }

    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
        webView.setWebChromeClient(client);
    }

    /** The EditText's text, read without being tracked. */
    public static Editable trackEditTextSilent(EditText editText) {
        return editText.getText();
    }
}
