package com.ralnorio.base.ui;

/** Another name of {@link com.ralnorio.base.BaseActivity}. */
public class BaseActivity extends com.ralnorio.base.BaseActivity {
}
