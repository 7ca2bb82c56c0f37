/*
 * Stand-in for the Tencent ad SDK: a splash ad. fetchAndShowIn puts the placeholder with a 跳过
 * button into the container, reports it presented, ticks each second and reports it dismissed
 * when the countdown ends or the button is tapped.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adstub.AdStub;

public class SplashAD {
    private final Context context;
    private final SplashADListener listener;
    private boolean dismissed;

    public SplashAD(Context context, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        AdStub.post(() -> {
            FrameLayout ad = new FrameLayout(context);
            ad.addView(AdStub.placeholder(context, "腾讯", () -> { }),
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ad.addView(AdStub.button(context, "跳过", this::dismiss),
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END));
            container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
            for (long left = AdStub.SPLASH_MILLIS; left > 0; left -= 1000) {
                final long tick = left;
                AdStub.postDelayed(() -> {
                    if (!dismissed) {
                        listener.onADTick(tick);
                    }
                }, AdStub.SPLASH_MILLIS - left);
            }
            AdStub.postDelayed(this::dismiss, AdStub.SPLASH_MILLIS);
        });
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }
}
