package com.ralnorio.base.ui;

/** Another name of {@link com.ralnorio.base.BaseActivity}. */
public class BaseTitleActivity extends com.ralnorio.base.BaseActivity {
}
