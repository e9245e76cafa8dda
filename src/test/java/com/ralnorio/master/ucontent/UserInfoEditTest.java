/*
 * Tests the profile editor: name and signature changes travel through separate editor screens and
 * their results, then reach the backend user and the cached UserInfo, and an avatar picked from
 * the album is uploaded and saved. setUp signs in, caches a known profile and opens the editor, so
 * each test starts from the same name and signature. Results are fed back through Robolectric's
 * activity shadows instead of running real pickers.
 */
package com.ralnorio.master.ucontent;

import static com.ralnorio.master.TestSupport.*;
import static com.ralnorio.master.ucontent.UContentSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralnorio.base.BaseActivity;
import com.ralnorio.base.account.UserInfo;
import com.ralnorio.base.account.UserManager;
import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;
import com.ralnorio.master.user.activity.EditUserNameActivity;
import com.ralnorio.stub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/** user/edit: nickname, signature and avatar saved on the backend and shown. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoEditTest {
    private Store.User me;
    private BaseActivity edit;

    @Before
    public void setUp() throws Exception {
        me = signedIn();
        // The cached profile is what the editor shows before the backend answers, and
        // opensWhileTheBackendIsDown relies on it.
        UserManager.getInstance().saveUser(new Gson().fromJson(
                "{\"name\":\"小明\",\"phone\":\"13800000000\",\"signature\":\"关注链上数据\"}", UserInfo.class));
        // the upload token has arrived when the screen shows
        edit = atOnce(() -> route("user/edit"));
    }

    /** Opens the editor a row starts, types, saves and hands its result back. */
    private void change(int rowId, int fieldId, String text) {
        click(edit.findViewById(rowId));
        // The row starts its editor for a result, and the intent is captured so that the editor
        // can be opened by hand and its result handed back.
        ShadowActivity.IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        BaseActivity editor = open(started.intent);
        // Some fields are CellLayouts whose content view holds the text, while others are plain
        // text views.
        View field = editor.findViewById(fieldId);
        (field instanceof CellLayout ? ((CellLayout) field).getContentView() : (TextView) field).setText(text);
        // The top bar's right text is the save action.
        click(editor.getTopBar().getRightTextView());
        // The editor's result code and data are delivered to the profile screen the way the system
        // would on return.
        shadowOf(edit).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void changesNameAndSignature() {
        assertEquals("小明", ((TextView) edit.findViewById(R.id.tv_name)).getText().toString());
        change(R.id.rl_name, R.id.tv_name, "大明");
        change(R.id.rl_sign, R.id.tv_sign, "只看长线");
        // The backend record is waited for first; the screen and the cached signature are checked
        // next, and then the cached name.
        waitUntil(() -> "大明".equals(me.name) && "只看长线".equals(me.signature));
        assertEquals("大明", ((TextView) edit.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("只看长线", ((TextView) edit.findViewById(R.id.tv_sign)).getText().toString());
        waitUntil(() -> "只看长线".equals(UserManager.getInstance().getUser().getSignature()));
        assertEquals("大明", UserManager.getInstance().getUser().getUserName());
        // The user centre route must show the new name as well.
        Activity center = route("user");
        waitUntil(() -> "大明".contentEquals(((TextView) center.findViewById(R.id.tv_login_name)).getText()));
    }

    @Test
    public void uploadsAndSavesThePickedAvatar() throws Exception {
        // The avatar flow needs the upload token from the backend, so the test waits for it before
        // tapping.
        waitUntil(() -> me.uploadToken != null);
        click(edit.findViewById(R.id.rl_photo));
        // Choosing the album in the dialog starts an ACTION_PICK activity for a result.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.album));
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File file = File.createTempFile("avatar", ".png");
        // A tiny file with known bytes lets the test compare what the backend stored.
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        String path = file.getPath();
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(new LocalMedia(path, path, path))));
        waitUntil(() -> me.avatar != null && me.avatar.equals(UserManager.getInstance().getUser().getAvatar()));
        // The stored file name is the last path segment of the avatar; for example, a/b/x.png
        // gives x.png.
        String name = me.avatar.substring(me.avatar.lastIndexOf('/') + 1);
        assertArrayEquals(new byte[]{1, 2, 3, 4}, backend.store().files().get(name));
        // The choice dialog must be closed after the save.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A screen recreated while the selector was open has never shown the choice dialog. */
    @Test
    public void aPictureChosenAfterTheScreenWasRecreatedIsSaved() throws Exception {
        File file = File.createTempFile("avatar", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        String path = file.getPath();
        // onActivityResult is called directly with request code 188 and no dialog ever shown, and
        // the avatar must still be saved.
        shadowOf(edit).callOnActivityResult(188, Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(new LocalMedia(path, path, path))));
        waitUntil(() -> me.avatar != null && me.avatar.equals(UserManager.getInstance().getUser().getAvatar()));
    }

    @Test
    public void opensWhileTheBackendIsDown() throws Exception {
        // The screen is reopened through offline, and the name must still show from the profile
        // cached in setUp.
        edit = offline(() -> route("user/edit"));
        assertEquals("小明", ((TextView) edit.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void emptyNicknameIsNotSaved() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditUserNameActivity.class).putExtra("name", "小明");
        // The nickname cell's content view is cleared before saving.
        EditUserNameActivity editor = open(intent);
        ((CellLayout) editor.findViewById(R.id.tv_name)).getContentView().setText("");
        click(editor.getTopBar().getRightTextView());
        // An empty nickname only toasts, and the editor stays open, so nothing is returned.
        assertEquals("昵称不能为空呢~", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }
}
