/*
 * Registers under the masterFollow route. It shows a screen with a back button and a fixed title,
 * hosting a MasterFragment that lists the subscribed media.
 */
package com.ralnorio.master.home;

import android.support.v4.app.Fragment;

import com.github.mzule.activityrouter.annotation.Router;
import com.ralnorio.base.BaseTopBarActivity;
import com.ralnorio.master.ApiPaths;

@Router(value = ApiPaths.MasterPaths.masterFollow)
public class MyFollowActivity extends BaseTopBarActivity {
    @Override
    protected void initView() {
        super.initView();
        showBackButton();
        setTitle("我的关注");
    }

    @Override
    protected Fragment createFragment() {
        return new MasterFragment();
    }
}
