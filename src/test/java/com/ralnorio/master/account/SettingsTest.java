/*
 * Robolectric tests of the settings screen, the account screen and ResetPasswordActivity, opened
 * by route as deep links would. Most tests sign in with the seed account through
 * UserCenterTest.signIn. They then check both the app's UserManager and the Backend's store, so
 * each action is confirmed on the server side too. Multi-step flows reuse LoginTest's helpers.
 */
package com.ralnorio.master.account;

import static com.ralnorio.master.TestSupport.*;
import static com.ralnorio.master.account.LoginTest.*;
import static com.ralnorio.master.account.UserCenterTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ralnorio.base.account.UserManager;
import com.ralnorio.base.ui.WebActivity;
import com.ralnorio.master.R;
import com.ralnorio.master.user.LoginActivity;
import com.ralnorio.master.user.ResetPasswordActivity;
import com.ralnorio.master.user.fragment.PasswordFragment;
import com.ralnorio.master.user.fragment.VerifyFragment;
import com.ralnorio.share.ShareHelper;
import com.ralnorio.stub.server.Backend;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings (route "set"), reset password and the account screen (route "set/account"). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = backend();
    }

    @Test
    public void logoutEndsTheSessionOnTheBackendAndOpensOnboarding() {
        signIn();
        Activity a = route("set");
        click(a.findViewById(R.id.cl_logout));
        // The confirm dialog is the latest one shown, and its ok button ends the session.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.ok));
        waitUntil(() -> !dialog.isShowing());
        // The seed token is gone from the backend. The app now holds a different token the backend
        // knows, so logout leaves it with a new session rather than none.
        assertNull(backend.store().userByToken("seed-token-1"));
        assertFalse(UserManager.getInstance().isLogin());
        assertNotNull(backend.store().userByToken(UserManager.getInstance().getToken()));
        assertTrue(nextStarted().getComponent().getClassName().endsWith("RecommendActivity"));
    }

    @Test
    public void loginAfterLogoutHoldsTheAccount() {
        signIn();
        click(route("set").findViewById(R.id.cl_logout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        waitUntil(() -> !UserManager.getInstance().isLogin());
        // A fresh login screen after logout must sign the seed account back in and bind the new
        // token to its phone.
        FragmentActivity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", 1));
        submit(login, R.id.et_phone, "13800000000", R.id.login);
        waitFor(login, PasswordFragment.class);
        submit(login, R.id.et_password, "123456", R.id.ok);
        waitUntil(login::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("13800000000", backend.store().userByToken(UserManager.getInstance().getToken()).phone);
    }

    @Test
    public void rowsOpenProtocolMarketAndReset() {
        signIn();
        Activity a = route("set");
        click(a.findViewById(R.id.user_protocol));
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("protocol.html"));
        click(a.findViewById(R.id.cl_market));
        // The store row starts an intent whose data is a market: URI naming the app's package.
        assertEquals("market://details?id=com.ralnorio.master", nextStarted().getDataString());
        click(a.findViewById(R.id.cl_reset));
        assertEquals(ResetPasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(a.findViewById(R.id.cl_clear));
        // Clearing completes within 300 ms of looper time. After that the toast has shown and the
        // row reads zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0M", content(a, R.id.cl_clear));
    }

    @Test
    public void guestHasNoResetOrLogoutAndResetCloses() {
        // No sign-in here. Guests get no logout or reset rows, and ResetPasswordActivity finishes
        // as soon as it opens.
        Activity a = route("set");
        assertEquals(View.GONE, a.findViewById(R.id.cl_logout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.cl_reset).getVisibility());
        assertTrue(open(new Intent(a, ResetPasswordActivity.class)).isFinishing());
    }

    @Test
    public void resetPasswordWithCode() {
        signIn();
        FragmentActivity r = open(new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class));
        // The reset screen starts on the code step and requests a code for the signed-in phone by
        // itself.
        waitFor(r, VerifyFragment.class);
        waitForHint(r, "验证码已发送");
        submit(r, R.id.et_code, backend.store().lastCode("13800000000"), R.id.ok);
        waitFor(r, PasswordFragment.class);
        submit(r, R.id.et_password, "654321", R.id.ok);
        waitUntil(r::isFinishing);
        assertEquals("654321", backend.store().user("13800000000").password);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountBindsQqThroughShareLoginAndBackend() {
        signIn();
        Activity a = route("set/account");
        // The phone is masked: the first three and last four digits are kept, and the middle four
        // become asterisks.
        assertEquals("138****0000", content(a, R.id.cl_phone));
        click(a.findViewById(R.id.cl_qq));
        // The nickname comes from the share login the click started. The row, the backend's bind
        // entry and the user's flag must all take it.
        String nickname = ShareHelper.getLastLogin().getNickname();
        waitUntil(() -> nickname.equals(content(a, R.id.cl_qq)));
        assertEquals(nickname, backend.store().user("13800000000").binds.get("3"));
        assertTrue(UserManager.getInstance().getUser().isQqBound());
        click(a.findViewById(R.id.cl_qq));
        // A bound row shows a toast instead of unbinding.
        assertEquals("暂不支持解绑功能", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.cl_password));
        assertEquals(ResetPasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
