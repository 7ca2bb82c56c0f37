/*
 * Follows the app start. Once its permission request is answered, LaunchActivity fills Urls'
 * static category lists from the backend and updates the JRTT ad switch, then hands over to the
 * Tencent splash, which leads to MainActivity. With no server, the launch screen stays open with a
 * failure toast and starts no app activity.
 */
package com.pridero.ae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.pridero.ae.ad.activity.LaunchActivity;
import com.pridero.ae.ad.activity.SplashTencentActivity;
import com.pridero.ae.ad.util.Constants;
import com.pridero.ae.https.Urls;
import com.pridero.ae.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStoresCategoriesThenSplashThenMain() {
        // Resetting these statics makes sure the checks below see what this launch wrote, not
        // values left by an earlier test in the same run.
        Urls.Grade = new ArrayList<>();
        Constants.AD_JRTT_OFF = false;
        Robo.useBackend();
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Robo.grant(launch);
        Activity splash = Robo.next(launch);
        assertTrue(splash instanceof SplashTencentActivity);
        assertTrue(launch.isFinishing());
        // The backend's data yields fifteen grades, seven types and seven word groups; the first
        // grade's name is checked too.
        assertEquals(15, Urls.Grade.size());
        assertEquals("一年级", Urls.Grade.get(0).getName());
        assertEquals(7, Urls.Type.size());
        assertEquals(7, Urls.Word.size());
        // The launch flips the switch that was set to false above, so this proves the value was
        // read from the backend.
        assertTrue(Constants.AD_JRTT_OFF);
        assertTrue(Robo.next(splash) instanceof MainActivity);
    }

    @Test
    public void serverDownKeepsTheLaunchScreenWithAToast() {
        Robo.useDeadBackend();
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Robo.grant(launch);
        Robo.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        Robo.settle();
        assertEquals("数据初始化失败，请检查当前网络状态", ShadowToast.getTextOfLatestToast());
        assertFalse(launch.isFinishing());
        // Any intents left must have no component, which shows that no app activity was started.
        while (shadowOf(launch).peekNextStartedActivity() != null) {
            assertNull(shadowOf(launch).getNextStartedActivity().getComponent());
        }
    }
}
