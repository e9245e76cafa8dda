/*
 * Full-screen guide page with no toolbar and no swipe-back; tapping skip sets ApiManager's
 * show-guide flag to false and then closes the page.
 */
package com.ralnorio.master;

import butterknife.OnClick;

import com.ralnorio.base.BaseActivity;
import com.ralnorio.base.api.ApiManager;

public class GuideActivity extends BaseActivity {

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @OnClick(R.id.iv_guide_skip)
    public void onSkipClick() {
        ApiManager.getInstance().setShowGuide(false);
        finish();
    }


}
