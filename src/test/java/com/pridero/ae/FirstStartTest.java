/*
 * Checks the first-start policy dialog. It shows on the first launch, and its two links open
 * WebActivity with the user agreement or the privacy text. Agreeing saves the first-start flag, so
 * a later launch shows no new dialog; disagreeing exits the process with status 0. openLink clicks
 * a link, checks that the next started activity is a WebActivity and returns it.
 */
package com.pridero.ae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pridero.ae.ad.util.Constants;
import com.pridero.ae.ad.util.SharedPreUtils;
import com.pridero.ae.ui.activity.MainActivity;
import com.pridero.ae.ui.activity.WebActivity;
import com.pridero.ae.ui.dialog.UserPolicyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    private static Activity openLink(MainActivity main, Dialog dialog, int link) {
        dialog.findViewById(link).performClick();
        Activity web = Robo.next(main);
        assertTrue(web instanceof WebActivity);
        return web;
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void policyDialogShowsUntilAgreedAndItsLinksOpenTheTexts() {
        Robo.useBackend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UserPolicyDialog);
        assertTrue(dialog.isShowing());

        Activity user = openLink(main, dialog, R.id.tv_yonghu);
        // The "flg" extra selects the text: 2 for the user agreement and 1 for the privacy
        // statement. The agreement page hides the WebView and shows its own text in the scroll
        // view.
        assertEquals(2, user.getIntent().getIntExtra("flg", 0));
        assertEquals("用户协议", ((TextView) user.findViewById(R.id.tool_title)).getText().toString());
        assertEquals(View.GONE, visibility(user, R.id.webView));
        assertEquals(View.VISIBLE, visibility(user, R.id.sorollview));
        assertEquals(View.VISIBLE, visibility(user, R.id.tv_yonghu));
        assertEquals(View.GONE, visibility(user, R.id.tv_yinsi));

        Activity privacy = openLink(main, dialog, R.id.tv_yinsi);
        assertEquals(1, privacy.getIntent().getIntExtra("flg", 0));
        assertEquals("隐私声明", ((TextView) privacy.findViewById(R.id.tool_title)).getText().toString());
        assertEquals(View.VISIBLE, visibility(privacy, R.id.tv_yinsi));
        assertEquals(View.GONE, visibility(privacy, R.id.tv_yonghu));
        // A key other than back must leave the page open, while back is consumed and finishes it.
        privacy.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(privacy.isFinishing());
        assertTrue(privacy.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(privacy.isFinishing());

        dialog.findViewById(R.id.tv_dialog_agree).performClick();
        assertFalse(dialog.isShowing());
        // Agreeing stores true under IS_FIRST_START. The second MainActivity then shows no dialog,
        // so the count of shown dialogs stays at the first one.
        assertTrue(SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void disagreeingExitsTheApp() {
        Robo.useBackend();
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A temporary SecurityManager catches System.exit: checkExit throws with the status. Its
        // empty checkPermission lets every other check pass, so the test can still run and later
        // restore the saved manager.
        SecurityManager system = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // If the click never reaches System.exit, fail is called; the expected path is a
            // SecurityException carrying "exit 0".
            dialog.findViewById(R.id.tv_dialog_disagree).performClick();
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally, so later tests run with the original manager even when an
            // assertion fails.
            System.setSecurityManager(system);
        }
    }
}
