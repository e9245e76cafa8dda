/*
 * Walks the demo screen's widgets in one pass: the bottom-sheet login dialog, the share dialog and
 * the follower counter. Each dialog is dismissed before the next button is clicked, because
 * ShadowDialog.getLatestDialog only returns the most recent dialog.
 */
package com.ralnorio.master.twins;

import static com.ralnorio.master.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ralnorio.master.R;
import com.ralnorio.master.TestActivity;
import com.ralnorio.master.TestSupport;
import com.ralnorio.master.master.dialog.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestScreenTest {

    @Test
    public void loginDialogShareDialogAndNumberSteps() {
        TestActivity a = TestSupport.open(new Intent(RuntimeEnvironment.getApplication(), TestActivity.class));
        click(a.findViewById(R.id.btn_bottom_sheet));
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        assertEquals("登录", ((TextView) login.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(login.findViewById(R.id.login).isEnabled());
        click(login.findViewById(R.id.login));
        // The toast after the login click carries the same text as the dialog title.
        assertEquals("登录", ShadowToast.getTextOfLatestToast());
        // Back is checked only through its toast, and the dialog is then dismissed by hand so that
        // the share dialog becomes the latest one.
        login.onBackPressed();
        assertEquals("返回", ShadowToast.getTextOfLatestToast());
        login.dismiss();

        click(a.findViewById(R.id.btn_share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShadowDialog.getLatestDialog().dismiss();

        TextView number = a.findViewById(R.id.number);
        // Two increments and one decrement take the count from 0 to 2 and back to 1, and the label
        // shows the count in front of a fixed suffix.
        click(a.findViewById(R.id.btn_inc));
        click(a.findViewById(R.id.btn_inc));
        assertEquals("2人关注", number.getText().toString());
        click(a.findViewById(R.id.btn_dec));
        assertEquals("1人关注", number.getText().toString());
        // These last two buttons are clicked only to show that they leave the screen open.
        click(a.findViewById(R.id.wb_login));
        click(a.findViewById(R.id.btn_real_auth));
        assertTrue(!a.isFinishing());
    }
}
