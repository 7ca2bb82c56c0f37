/*
 * Covers the four splash screens, with the main looper's clock driven by hand. The Tencent, JRTT
 * and Baidu splashes each show their ad label and then start MainActivity once three more seconds
 * pass. Further variants are checked: a Tencent splash with no ad, the JRTT express template and
 * its skip button, JRTT leaving and returning, Baidu's permission request with a denial, and Baidu
 * waiting until it is back in front. SplashActivity pointed at a dead backend shows a network
 * toast.
 */
package com.pridero.ae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.pridero.ae.ad.activity.SplashActivity;
import com.pridero.ae.ad.activity.SplashBaiduActivity;
import com.pridero.ae.ad.activity.SplashJrttActivity;
import com.pridero.ae.ad.activity.SplashTencentActivity;
import com.pridero.ae.ui.activity.MainActivity;
import com.qq.e.comm.util.AdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Granting these before the Baidu splash starts lets it go straight to its ad without a
     * permission request.
     */
    private static final String[] BAIDU_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * idleFor moves the looper's clock forward, so delayed messages posted within that span run.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call consumes one start.
     */
    private static boolean startedMain(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void tencentSplashShowsItsAdThenMainAndMainAlsoWithoutAd() {
        Activity splash = Robolectric.buildActivity(SplashTencentActivity.class).setup().get();
        // The first 100 ms let the ad show, after which the placeholder view is hidden.
        idle(100);
        assertTrue(Robo.texts(splash.findViewById(R.id.adsRl)).contains("广告 · 腾讯"));
        assertEquals(View.GONE, splash.findViewById(R.id.splash_holder).getVisibility());
        // No activity has been started yet before the three-second wait.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(3000);
        assertTrue(startedMain(splash));
        assertTrue(splash.isFinishing());

        SplashTencentActivity noAd = Robolectric.buildActivity(SplashTencentActivity.class).setup().get();
        // Calling onNoAD directly plays the ad SDK's no-ad callback, and MainActivity starts
        // without any waiting.
        noAd.onNoAD(new AdError(5004, "没有广告"));
        assertTrue(startedMain(noAd));
    }

    @Test
    public void jrttSplashGoesToMainOnTimeOverSkipOrReturn() {
        Activity standard = Robolectric.buildActivity(SplashJrttActivity.class).setup().get();
        idle(100);
        ViewGroup container = standard.findViewById(R.id.splash_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(Robo.texts(container).contains("广告 · 穿山甲"));
        idle(3000);
        assertTrue(startedMain(standard));

        // The is_express extra switches the activity to the template layout with its board
        // container.
        Intent express = new Intent(RuntimeEnvironment.getApplication(), SplashJrttActivity.class).putExtra("is_express", true);
        Activity template = Robolectric.buildActivity(SplashJrttActivity.class, express).setup().get();
        idle(100);
        assertEquals(View.VISIBLE, template.findViewById(R.id.ll_splash_container_board).getVisibility());
        ViewGroup board = template.findViewById(R.id.splash_container_board);
        // Tapping the skip text starts MainActivity at once, without advancing the clock.
        Robo.withText(board, "跳过").performClick();
        assertTrue(startedMain(template));

        ActivityController<SplashJrttActivity> left = Robolectric.buildActivity(SplashJrttActivity.class).setup();
        idle(100);
        // Once paused and stopped after only 100 ms, the activity starts nothing; returning to the
        // front then starts MainActivity without further waiting.
        left.pause().stop();
        assertNull(shadowOf(left.get()).getNextStartedActivity());
        left.restart().start().resume();
        assertTrue(startedMain(left.get()));
    }

    @Test
    public void baiduSplashAsksForPermissionsAndLeavesForSettingsWhenDenied() {
        Activity splash = Robolectric.buildActivity(SplashBaiduActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The same request code, 1000, is passed back in the answer below.
        assertEquals(1000, request.requestCode);
        assertEquals(3, request.requestedPermissions.length);
        // Only the second of the three permissions is denied, which is enough to trigger the
        // settings route.
        int[] denied = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED};
        splash.onRequestPermissionsResult(1000, request.requestedPermissions, denied);
        // A denial sends the user to the app's details page in system settings and finishes the
        // splash.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Robo.nextIntentOfAction(splash,
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS).getAction());
        assertTrue(splash.isFinishing());

        Activity granted = Robolectric.buildActivity(SplashBaiduActivity.class).setup().get();
        // Robo.grant grants every requested permission and answers the request, after which the
        // Baidu ad shows.
        Robo.grant(granted);
        idle(100);
        assertTrue(Robo.texts(granted.findViewById(R.id.adsRl)).contains("广告 · 百度"));
    }

    @Test
    public void baiduSplashGoesToMainAfterTheAdOnlyWhileInFront() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BAIDU_PERMISSIONS);
        ActivityController<SplashBaiduActivity> splash = Robolectric.buildActivity(SplashBaiduActivity.class).setup();
        idle(100);
        assertEquals(View.GONE, splash.get().findViewById(R.id.splash_holder).getVisibility());
        // The splash is paused before the three-second wait, so MainActivity must not start until
        // it resumes.
        splash.pause();
        idle(3000);
        assertFalse(startedMain(splash.get()));
        splash.resume();
        assertTrue(startedMain(splash.get()));
    }

    @Test
    public void splashActivityShowsAFailedAdSwitchAsAToast() {
        // Port 9 has no listener, so the app's ad-switch request fails and the expected toast is
        // the network error text.
        Robo.useDeadBackend();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Robo.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }
}
