package com.ralnorio.base.ui;

/** A {@link com.ralnorio.base.BaseActivity} whose subclasses refresh login-dependent rows. */
public class BaseToolbarActivity extends com.ralnorio.base.BaseActivity {
    /** Hook for rows that depend on the login state; nothing to do in the base. */
    protected void initUserLoginState() {
    }

    /** Hook for test-only rows; nothing to do in the base. */
    protected void initTestState() {
    }
}
