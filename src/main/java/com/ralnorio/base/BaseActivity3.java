package com.ralnorio.base;

/** Another name of {@link BaseTopBarActivity}. */
public abstract class BaseActivity3 extends BaseTopBarActivity {
}
