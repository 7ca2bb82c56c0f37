/*
 * Exercises the photo-search tab of MainActivity. Tapping the camera button or a topic tag asks
 * for an image capture written into a composition folder under the app cache. An OK result opens
 * SearchResultActivity with the photo path, and that screen ignores Back while scanning and
 * accepts it after the scan fails. A cancel starts nothing, and the floating promotion icon
 * follows Constants.ONLINE_DATE. Before each test, openSearch clears FileProvider's cached roots,
 * grants camera and storage permissions and builds a fresh MainActivity.
 */
package com.pridero.ae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.pridero.ae.ad.activity.TuiaActivity;
import com.pridero.ae.ad.util.Constants;
import com.pridero.ae.ui.activity.MainActivity;
import com.pridero.ae.ui.activity.SearchResultActivity;
import com.pridero.ae.ui.fragment.SearchFragment;
import com.pridero.ae.ui.util.FileConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PhotoSearchTest {
    private MainActivity main;
    private View root;

    @Before
    public void openSearch() throws ReflectiveOperationException {
        // FileProvider keeps the storage roots of the first test; each test has its own folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Robo.useBackend();
        // With both permissions granted up front, a camera tap leads straight to the capture
        // intent instead of stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = Robo.fragment(main.getSupportFragmentManager(), SearchFragment.class).getView();
    }

    /** The camera request the search tab made, checked to write into the composition folder. */
    private Intent captureRequest() {
        // Any other intents the activity started are skipped, so only the ACTION_IMAGE_CAPTURE
        // request is returned.
        Intent capture = Robo.nextIntentOfAction(main, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals("com.pridero.ae.fileprovider", output.getAuthority());
        // The folder must already exist when the request is made, because the output URI points
        // into it.
        assertTrue(new File(FileConstant.getCacheDir("data"), "composition").isDirectory());
        return capture;
    }

    @Test
    public void aCapturedPhotoIsScannedThenFailsAndOnlyThenGoesBack() {
        root.findViewById(R.id.iv_camera).performClick();
        // The result data is null because the photo is expected at the EXTRA_OUTPUT URI, not
        // inside the returned intent.
        shadowOf(main).receiveResult(captureRequest(), Activity.RESULT_OK, null);
        Activity result = Robo.next(main);
        assertTrue(result instanceof SearchResultActivity);
        String path = result.getIntent().getStringExtra("path");
        // The path handed to the result screen must lie in the same composition folder the capture
        // URI pointed into.
        assertEquals(new File(FileConstant.getCacheDir("data"), "composition"), new File(path).getParentFile());
        assertTrue(path.endsWith(".jpg"));

        TextView hint = result.findViewById(R.id.tv_hint);
        assertEquals(result.getString(R.string.scan), hint.getText().toString());
        assertNotNull(result.findViewById(R.id.scan_line).getAnimation());
        // While the scan runs, Back is swallowed and the activity keeps running.
        result.onBackPressed();
        assertFalse(result.isFinishing());

        // Moving the main looper's clock on by five seconds lets the scan end in failure, which
        // clears the hint text and stops the scan-line animation.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(result.getString(R.string.scan_fail), hint.getText().toString());
        assertNull(result.findViewById(R.id.scan_line).getAnimation());
        // Once the scan has failed, Back finishes the activity.
        result.onBackPressed();
        assertTrue(result.isFinishing());
    }

    @Test
    public void aTagAlsoTakesAPhotoAndACancelStaysOnTheTab() {
        // The tags come from the backend, so the test waits until this tag's text is bound before
        // tapping it.
        Robo.waitUntil(() -> Robo.withText(root.findViewById(R.id.recycleView), "勾股定理") != null);
        Robo.withText(root.findViewById(R.id.recycleView), "勾股定理").performClick();
        shadowOf(main).receiveResult(captureRequest(), Activity.RESULT_CANCELED, null);
        // settle runs the looper long enough for a late activity start to appear; none may appear
        // after a cancel.
        Robo.settle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theFloatingIconShowsFromItsDateAndOpensThePromotion() {
        View icon = root.findViewById(R.id.iv_xuanfu);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        assertTrue(Robo.next(main) instanceof TuiaActivity);

        // ONLINE_DATE is static and is read when a new MainActivity is built, so a far-future date
        // must leave the icon GONE.
        Constants.ONLINE_DATE = "2999-01-01";
        try {
            MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
            View hidden = Robo.fragment(later.getSupportFragmentManager(), SearchFragment.class).getView();
            assertEquals(View.GONE, hidden.findViewById(R.id.iv_xuanfu).getVisibility());
        } finally {
            // The value is restored in finally so that a failing assertion cannot leave the icon
            // hidden for later tests in the same run.
            Constants.ONLINE_DATE = "2020-06-01";
        }
    }
}
