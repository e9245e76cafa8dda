/*
 * Screen for the followed users, hosting a MasterFragment, with a top-bar add icon that navigates
 * to the "master/add" route.
 */
package com.ralnorio.master.user.activity;

import android.support.v4.app.Fragment;

import com.github.mzule.activityrouter.annotation.Router;
import com.ralnorio.base.BaseTopBarActivity;
import com.ralnorio.master.R;
import com.ralnorio.master.master.fragment.MasterFragment;

@Router("master/follow")
public class UserMasterActivity extends BaseTopBarActivity {

    @Override
    protected void initView() {
        super.initView();
        showBackButton();
        setTitle("我追踪的牛人");
        getTopBar().setRightIcon(R.mipmap.ic_statusbar_add, v -> navigate("master/add"));
    }

    @Override
    protected Fragment createFragment() {

        return new MasterFragment();
    }
}
