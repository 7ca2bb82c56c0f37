/*
 * Stand-in helper shared by the three ad SDK stand-ins (com.qq.e, com.bytedance.sdk.openadsdk,
 * com.baidu.mobads): every answer comes later on the main thread, and every ad is one plain
 * placeholder view.
 */
package adstub;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class AdStub {
    /** How long a stand-in splash ad stays before it times out, in milliseconds. */
    public static final long SPLASH_MILLIS = 3000;

    private AdStub() {
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void postDelayed(Runnable task, long millis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, millis);
    }

    /** A grey box that reads "广告 · vendor"; a tap on it counts as a click. */
    public static TextView placeholder(Context context, String vendor, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText("广告 · " + vendor);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.rgb(0xCF, 0xD8, 0xDC));
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(120);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    /** A small dark button with its word, for closing or skipping an ad. */
    public static TextView button(Context context, String word, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x45, 0x5A, 0x64));
        view.setPadding(16, 8, 16, 8);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }
}
