/*
 * Robolectric tests of the user center and the customer-service route. signIn logs in the seed
 * account with a blocking call to the user API and saves the reply in UserManager, as the login
 * screen would. content reads a CellLayout's value text, and SettingsTest uses both helpers. The
 * tests check counts and names loaded from the Backend, which screens the rows open, and what the
 * customer-service screen hands to Unicorn.
 */
package com.ralnorio.master.account;

import com.ralnorio.master.TestSupport;
import static com.ralnorio.master.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.qiyukf.unicorn.api.Unicorn;
import com.ralnorio.base.Navigator;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;
import com.ralnorio.master.home.MyFollowActivity;
import com.ralnorio.master.user.LoginActivity;
import com.ralnorio.master.user.UserCenterActivity;
import com.ralnorio.master.user.activity.KefuActivity;
import com.ralnorio.master.user.activity.UserCollectActivity;
import com.ralnorio.master.user.api.UserApiFactory;
import com.ralnorio.share.ShareHelper;
import com.ralnorio.stub.server.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The user center (route "user") and customer service (route "user/kefu"). */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = backend();
    }

    /** The seed account, logged in as the login screen leaves it. */
    static void signIn() {
        // toBlocking().first() waits for the backend's reply on the test thread, so the user is
        // saved before any screen opens.
        UserManager.getInstance().saveUser(UserApiFactory.createUserApi().login("13800000000", "123456").toBlocking().first().getData());
    }


    static String content(Activity a, int cell) {
        return ((CellLayout) a.findViewById(cell)).getContentView().getText().toString();
    }

    @Test
    public void guestSeesLoginButtonAndLoginOpensLoginScreen() {
        // A temporary user registered on the backend serves as the guest.
        UserManager.getInstance().saveUser(UserApiFactory.createUserApi().registerTemporaryUser().toBlocking().first().getData());
        Activity a = TestSupport.route("user");
        // Waits for the collection count to load; a guest's count is 0.
        waitUntil(() -> "0".equals(content(a, R.id.cl_collect)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.login).getVisibility());
        assertEquals("登录后就可以收藏文章了哦", ((TextView) a.findViewById(R.id.tv_login_hint)).getText().toString());
        // For a guest the collection row leads to the login screen, just as the login button does.
        click(a.findViewById(R.id.cl_collect));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(a.findViewById(R.id.login));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void userSeesProfileFromBackendAndSharesTheirLink() {
        signIn();
        Activity a = TestSupport.route("user");
        waitUntil(() -> "小明".contentEquals(((TextView) a.findViewById(R.id.tv_login_name)).getText()));
        assertEquals(View.GONE, a.findViewById(R.id.login).getVisibility());
        assertEquals("1", content(a, R.id.cl_collect));
        assertEquals("3", content(a, R.id.cl_follow));
        // The customer-service row's icon must be the transparent shape.
        assertEquals(R.drawable.shape_transparent, shadowOf(((CellLayout) a.findViewById(R.id.cl_kefu)).getContentIconView().getDrawable()).getCreatedFromResId());
        click(a.findViewById(R.id.cl_collect));
        assertEquals(UserCollectActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(a.findViewById(R.id.cl_follow));
        assertEquals(MyFollowActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(a.findViewById(R.id.cl_kefu));
        assertEquals(KefuActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(a.findViewById(R.id.cl_share));
        Dialog share = ShadowDialog.getLatestDialog();
        click(share.findViewById(R.id.share_wechat_friend));
        // The shared link is the backend base with "api/" replaced by "page/share.html".
        assertEquals(backend.url().replace("api/", "page/share.html"), ShareHelper.getLastShare().link);
    }

    @Test
    public void theUnreadListenerGoesWithTheScreen() {
        signIn();
        // Counted relative to the number before, so listeners left by earlier tests do not affect
        // the check.
        int before = Unicorn.getUnreadCountChangeListeners().size();
        Navigator.open(RuntimeEnvironment.getApplication(), "user");
        ActivityController<UserCenterActivity> c = Robolectric.buildActivity(UserCenterActivity.class, nextStarted()).setup();
        assertEquals(before + 1, Unicorn.getUnreadCountChangeListeners().size());
        // Destroying the screen must remove exactly the one listener its creation added.
        c.pause().stop().destroy();
        assertEquals(before, Unicorn.getUnreadCountChangeListeners().size());
    }

    @Test
    public void opensWhileTheBackendIsDown() throws Exception {
        signIn();
        // The screen opens while every backend call fails at once, and it must not finish.
        Activity a = offline(() -> route("user"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void kefuHandsTheUserToCustomerService() {
        signIn();
        // source travels as an extra to the customer-service screen, which must pass it on as
        // Unicorn's source title.
        new Navigator.Builder(RuntimeEnvironment.getApplication()).path("user/kefu").with("source", "article/1001").start();
        Activity a = open(nextStarted());
        // The screen only hands over to Unicorn and finishes at once.
        assertTrue(a.isFinishing());
        assertEquals("给我们提建议", Unicorn.getLastTitle());
        assertEquals("article/1001", Unicorn.getLastSource().title);
        // The user info carries the user id, and its data string contains the signed-in phone.
        assertEquals("1", Unicorn.getUserInfo().userId);
        assertTrue(Unicorn.getUserInfo().data.contains("13800000000"));
    }
}
