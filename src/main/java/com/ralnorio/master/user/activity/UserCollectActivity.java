/*
 * Screen titled 收藏 with a back button, whose body is a UserCollectFragment created in
 * createFragment.
 */
package com.ralnorio.master.user.activity;

import android.support.v4.app.Fragment;

import com.github.mzule.activityrouter.annotation.Router;
import com.ralnorio.base.BaseTopBarActivity;

@Router("user/collect")
public class UserCollectActivity extends BaseTopBarActivity {
    @Override
    protected Fragment createFragment() {
        // A new fragment on each call; this activity keeps no reference to it.
        return new UserCollectFragment();
    }

    @Override
    protected void initContent() {
        super.initContent();
        showBackButton();
        setTitle("收藏");
    }


}
