package com.pridero.ae;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridero.ae.ad.activity.LaunchActivity;
import com.pridero.ae.https.Urls;
import com.pridero.ae.ui.activity.MainActivity;
import com.pridero.ae.ui.fragment.CompositionFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

/** Test helpers: the backend stand-in, the main looper and the system's part in starting activities. */
public final class Robo {
    private static BackendServer backend;

    private Robo() {
    }

    /**
     * Points the app at the backend stand-in, started once for the whole run. Also lets bound views
     * take clicks again: ButterKnife blocks clicks until a runnable on the main looper runs, and a
     * test that ended right after a click never ran it.
     */
    public static void useBackend() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        try {
            if (backend == null) {
                backend = BackendServer.start(0);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Urls.BASE_URL = backend.baseUrl();
    }

    /** Points the app at a port where nothing listens. */
    public static void useDeadBackend() {
        Urls.BASE_URL = "http://localhost:9/";
    }

    /** Runs the main looper, moving its clock on, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** Runs the main looper a while longer, so that answers still on their way come in. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another of the app's, then opens that one as the system would. */
    public static Activity next(Activity from) {
        return open(nextIntent(from));
    }

    /** Waits for the activity to start an intent with this action, skipping others. */
    public static Intent nextIntentOfAction(Activity from, String action) {
        ShadowActivity shadow = shadowOf(from);
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            next[0] = shadow.getNextStartedActivity();
            while (next[0] != null && !action.equals(next[0].getAction())) {
                next[0] = shadow.getNextStartedActivity();
            }
            return next[0] != null;
        });
        return next[0];
    }

    public static Intent nextIntent(Activity from) {
        ShadowActivity shadow = shadowOf(from);
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            next[0] = shadow.getNextStartedActivity();
            while (next[0] != null && next[0].getComponent() == null) {
                next[0] = shadow.getNextStartedActivity();
            }
            return next[0] != null;
        });
        return next[0];
    }

    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Answers the activity's last permission request with all granted. */
    public static void grant(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
    }

    /** Starts the app from its launcher against the backend stand-in, until MainActivity is in front. */
    public static MainActivity launch() {
        useBackend();
        Activity front = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        grant(front);
        while (!(front instanceof MainActivity)) {
            front = next(front);
        }
        return (MainActivity) front;
    }

    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The three school tabs of the composition page. */
    public static FragmentManager schools(MainActivity main) {
        return fragment(main.getSupportFragmentManager(), CompositionFragment.class).getChildFragmentManager();
    }

    /** The rows of a school tab's composition list, ad rows included. */
    public static int rows(Fragment school) {
        return ((RecyclerView) school.getView().findViewById(R.id.recycler)).getAdapter().getItemCount();
    }

    /** Opens a school tab's filter list under the given header and taps the entry with that name. */
    public static void pick(Fragment school, int header, String name) {
        View root = school.getView();
        root.findViewById(header).performClick();
        waitUntil(() -> withText(root.findViewById(R.id.recycleView_hint), name) != null);
        withText(root.findViewById(R.id.recycleView_hint), name).performClick();
    }

    public static String text(Fragment school, int id) {
        return ((TextView) school.getView().findViewById(id)).getText().toString();
    }

    /** The texts of the shown TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The first TextView under root that shows exactly this text. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
