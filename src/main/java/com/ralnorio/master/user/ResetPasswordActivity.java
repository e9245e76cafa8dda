/*
 * Reached through the "user/modify_password" route. For a logged-in user with a stored UserInfo,
 * it shows a VerifyFragment for that user's phone, passing 3 and false. In every other case it
 * closes at once.
 */
package com.ralnorio.master.user;

import com.github.mzule.activityrouter.annotation.Router;
import com.ralnorio.base.account.UserInfo;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.master.R;
import com.ralnorio.master.user.fragment.VerifyFragment;

@Router("user/modify_password")
public class ResetPasswordActivity extends BaseUserActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_container;
    }

    @Override
    protected void initContent() {
        super.initContent();
        // 已登录用户先验证手机号，否则直接关闭
        if (UserManager.getInstance().isLogin()) {
            UserInfo currentUser = UserManager.getInstance().getUser();
            if (currentUser != null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, VerifyFragment.newInstance(currentUser.getPhone(), 3, false))
                        .commit();
                return;
            }
        }
        // Reached when nobody is logged in or the stored user is null.
        finish();
    }

    /**
     * Overrides the base handling, so back always closes the whole activity instead of popping one
     * fragment and checking for leftovers.
     */
    @Override
    public void onBackPressed() {
        //验证逻辑内的返回事件，点击销毁当前页面
        finish();
    }
}
