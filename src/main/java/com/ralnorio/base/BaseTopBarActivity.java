package com.ralnorio.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ralnorio.master.R;

/**
 * A screen that hosts one fragment in {@code R.id.base_fragment_container}; the default layout is
 * just that container, own layouts must contain it.
 */
public abstract class BaseTopBarActivity extends BaseActivity {
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = getSupportFragmentManager().findFragmentById(R.id.base_fragment_container);
        if (fragment == null) {
            fragment = createFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.base_fragment_container, fragment).commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_fragment;
    }

    protected abstract Fragment createFragment();

    public Fragment getFragment() {
        return fragment;
    }
}
