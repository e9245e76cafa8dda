// Stand-in for GrowingIO analytics, written from the app's call sites. It collects and reports
// nothing.
package com.growingio.android.sdk.collection;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

public class GrowingIO {
    private static final GrowingIO INSTANCE = new GrowingIO();

    /**
     * The context and configuration are ignored in this stub and the shared instance comes back
     * without starting anything, whereas GrowingIO starts its collection with them here.
     */
    public static GrowingIO startWithConfiguration(Context context, Configuration configuration) {
        return INSTANCE;
    }

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public static void setViewContent(View view, String content) {
    }

    public void trackEditText(EditText editText) {
    }

    public void setPageGroup(Activity activity, String group) {
    }

    public void setPageGroup(Fragment fragment, String group) {
    }

    public void setPS1(Activity activity, String value) {
    }

    public void setPS1(Fragment fragment, String value) {
    }

    public void setPS2(Activity activity, String value) {
    }

    public void setPS2(Fragment fragment, String value) {
    }

    public void setPS3(Activity activity, String value) {
    }

    public void setPS3(Fragment fragment, String value) {
    }

    public void setPS4(Activity activity, String value) {
    }

    public void setPS4(Fragment fragment, String value) {
    }

    public void setPS5(Activity activity, String value) {
    }

    public void setPS5(Fragment fragment, String value) {
    }

    public void setPS6(Activity activity, String value) {
    }

    public void setPS6(Fragment fragment, String value) {
    }
}
