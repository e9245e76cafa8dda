package com.ralnorio.base;

/** Another name of {@link BaseTopBarActivity}. */
public abstract class BaseFragmentActivity extends BaseTopBarActivity {
}
