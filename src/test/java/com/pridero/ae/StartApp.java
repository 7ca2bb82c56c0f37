package com.pridero.ae;

import android.app.Activity;
import android.app.Dialog;

import com.pridero.ae.ad.activity.LaunchActivity;
import com.pridero.ae.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the backend stand-in and then the app from its launcher activity, doing only the system's
 * part, and prints each activity that comes to the front with its visible texts. Run it with the
 * command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Robo.useBackend();
        Activity front = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        show(front);
        Robo.grant(front);
        while (!(front instanceof MainActivity)) {
            front = Robo.next(front);
            show(front);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog: " + Robo.texts(dialog.getWindow().getDecorView()));
        }
    }

    private static void show(Activity activity) {
        System.out.println("in front: " + activity.getClass().getSimpleName());
        System.out.println("  texts: " + Robo.texts(activity.getWindow().getDecorView()));
    }
}
