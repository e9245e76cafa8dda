/*
 * Robolectric tests of LoginActivity's steps, each a fragment in R.id.container: phone, code and
 * password. The static helpers read views of whichever step is on top, type into CellLayout
 * fields, and poll until the step or its hint changes. SettingsTest imports them for
 * ResetPasswordActivity, which shows the same steps. Verification codes are read back from the
 * Backend's store rather than guessed.
 */
package com.ralnorio.master.account;

import static com.ralnorio.master.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ralnorio.base.account.UserManager;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;
import com.ralnorio.master.user.LoginActivity;
import com.ralnorio.master.user.event.UserChangedEvent;
import com.ralnorio.master.user.fragment.LoginFragment;
import com.ralnorio.master.user.fragment.PasswordFragment;
import com.ralnorio.master.user.fragment.VerifyFragment;
import com.ralnorio.stub.server.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Login and register: phone, code and password steps of LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Backend backend;
    private FragmentActivity login;

    @Before
    public void setUp() {
        backend = backend();
        // Each test starts on the phone step of a fresh LoginActivity, after backend() has reset
        // shared state.
        login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", 1));
    }

    /** A view of the step on top. */
    static <T extends View> T v(FragmentActivity a, int id) {
        // Looks only inside the fragment in R.id.container, so an id shared by several steps
        // resolves on the current one. If no fragment is there, the call throws.
        return a.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(id);
    }

    static void type(FragmentActivity a, int cell, String text) {
        ((CellLayout) v(a, cell)).getContentView().setText(text);
    }

    static void submit(FragmentActivity a, int cell, String text, int button) {
        type(a, cell, text);
        click(v(a, button));
    }

    /**
     * Polls because step changes follow backend replies that arrive from other threads.
     */
    static void waitFor(FragmentActivity a, Class<?> step) {
        waitUntil(() -> step.isInstance(a.getSupportFragmentManager().findFragmentById(R.id.container)));
    }

    static void waitForHint(FragmentActivity a, String text) {
        waitUntil(() -> text.equals(hint(a)));
    }

    static String hint(FragmentActivity a) {
        return ((TextView) v(a, R.id.tv_hint)).getText().toString();
    }

    @Test
    public void newPhoneRegistersWithCodeAndPassword() {
        List<Object> events = new ArrayList<>();
        // The subscription is made after setUp replaced the bus subject, so only events from this
        // test are collected.
        RxBus.getInstance().toObservable(UserChangedEvent.class).subscribe(events::add);
        type(login, R.id.et_phone, "13911112222");
        // The field groups an eleven-digit phone into 3, 4 and 4 digits separated by spaces.
        assertEquals("139 1111 2222", ((CellLayout) v(login, R.id.et_phone)).getContentView().getText().toString());
        click(v(login, R.id.login));
        waitFor(login, VerifyFragment.class);
        waitForHint(login, "验证码已发送");
        // An unknown phone leads to the code step, and the code entered is the one the backend
        // last issued for that phone.
        submit(login, R.id.et_code, backend.store().lastCode("13911112222"), R.id.ok);
        waitFor(login, PasswordFragment.class);
        submit(login, R.id.et_password, "secret1", R.id.ok);
        waitUntil(login::isFinishing);
        assertEquals("secret1", backend.store().user("13911112222").password);
        assertEquals("13911112222", UserManager.getInstance().getUser().getPhone());
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("注册成功，登陆中...", ShadowToast.getTextOfLatestToast());
        // Registration must post exactly one UserChangedEvent.
        assertEquals(1, events.size());
    }

    @Test
    public void registeredPhoneLogsInAndWrongPasswordShowsMessage() {
        // A phone the backend already knows skips the code step and goes straight to the password.
        submit(login, R.id.et_phone, "13800000000", R.id.login);
        waitFor(login, PasswordFragment.class);
        submit(login, R.id.et_password, "wrong1", R.id.ok);
        // A wrong password shows a hint on the same step and keeps the screen open, so the retry
        // below can follow.
        waitForHint(login, "密码错误");
        assertFalse(login.isFinishing());
        submit(login, R.id.et_password, "123456", R.id.ok);
        waitUntil(login::isFinishing);
        assertEquals("seed-token-1", UserManager.getInstance().getToken());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordResetsWithCodeAndWrongCodeShowsMessage() {
        submit(login, R.id.et_phone, "13800000000", R.id.login);
        waitFor(login, PasswordFragment.class);
        click(v(login, R.id.tv_forget));
        waitFor(login, VerifyFragment.class);
        waitForHint(login, "验证码已发送");
        String code = backend.store().lastCode("13800000000");
        // Picks a code that surely differs from the issued one: 000000, unless that is the real
        // code, in which case 111111.
        submit(login, R.id.et_code, code.equals("000000") ? "111111" : "000000", R.id.ok);
        waitForHint(login, "验证码错误");
        submit(login, R.id.et_code, code, R.id.ok);
        waitFor(login, PasswordFragment.class);
        submit(login, R.id.et_password, "newpass", R.id.ok);
        waitUntil(login::isFinishing);
        assertEquals("newpass", backend.store().user("13800000000").password);
        assertEquals("找回成功，登录中……", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelGoesBackToThePhoneStep() {
        submit(login, R.id.et_phone, "13800000000", R.id.login);
        waitFor(login, PasswordFragment.class);
        click(v(login, R.id.cancel));
        waitFor(login, LoginFragment.class);
        // Going back keeps the typed phone, still formatted.
        assertEquals("138 0000 0000", ((CellLayout) v(login, R.id.et_phone)).getContentView().getText().toString());
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginWaitsForAWholePhoneAndSurvivesABackendThatIsDown() {
        // Ten digits keep the login button disabled. The append below makes eleven and enables it.
        type(login, R.id.et_phone, "1380000000");
        assertFalse(v(login, R.id.login).isEnabled());
        ((CellLayout) v(login, R.id.et_phone)).getContentView().append("0");
        assertTrue(v(login, R.id.login).isEnabled());
        backend.failing = true;
        click(v(login, R.id.login));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        // With the backend down, a toast shows and the phone step stays on top.
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginFragment);
    }
}
