/*
 * Login entry point. start puts the login type in the "type" extra, and initContent reads it back,
 * defaulting to 1, to build the first LoginFragment inside the container inherited from
 * BaseUserActivity.
 */
package com.ralnorio.master.user;

import android.content.Context;
import android.content.Intent;

import com.ralnorio.base.util.IntentUtil;
import com.ralnorio.master.R;
import com.ralnorio.master.user.fragment.LoginFragment;

public class LoginActivity extends BaseUserActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_container;
    }

    @Override
    protected void initContent() {
        super.initContent();
        // Added directly with no back-stack entry, so this is the base page that later
        // showFragment calls return to.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, LoginFragment.newInstance(getIntent().getIntExtra("type", 1)))
                .commit();
    }


    public static void start(Context context, int loginType) {
        Intent intent = IntentUtil.createIntent(context, LoginActivity.class);
        intent.putExtra("type", loginType);
        context.startActivity(intent);
    }

}
