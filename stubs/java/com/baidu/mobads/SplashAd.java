/*
 * Stand-in for the Baidu ad SDK: a splash ad that is fetched and shown as soon as it is made.
 * The placeholder goes into the container, is reported present, and is dismissed when the
 * countdown ends; a tap reports a click.
 */
package com.baidu.mobads;

import android.content.Context;
import android.view.ViewGroup;

import adstub.AdStub;

public class SplashAd {

    public SplashAd(Context context, ViewGroup container, SplashLpCloseListener listener, String adPlaceId,
                    boolean canClick) {
        AdStub.post(() -> {
            container.addView(AdStub.placeholder(context, "百度", listener::onAdClick),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdPresent();
            AdStub.postDelayed(listener::onAdDismissed, AdStub.SPLASH_MILLIS);
        });
    }

    /** The placeholder is not a picture, so no display mode applies. */
    public static void setBitmapDisplayMode(int mode) {
    }
}
