/*
 * Places a Tencent unified banner ad in a caller's RelativeLayout. create returns one shared
 * instance, built lazily under double-checked locking, and ignores the context it is given. Each
 * showBanner call builds a new banner view, empties the layout, adds the view and starts loading
 * it. The listener only logs events, except on close, where it empties the layout again.
 */
package com.pridero.ae.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

//横幅
public class BannerHelper {
    private String TAG = "BannerHelper";
    private static BannerHelper instance = null;

    public static BannerHelper create(Context context) {
        if (instance == null) {
            synchronized (BannerHelper.class) {
                if (instance == null) {
                    instance = new BannerHelper();
                }
            }
        }
        return instance;
    }

    public void showBanner(final RelativeLayout bannerLayout, Activity activity) {
        UnifiedBannerView bannerView = new UnifiedBannerView(activity, "TENCENT_APP_ID", "TENCENT_BANNER_ID",
                new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, "tencent NoAD : code " + adError.getErrorCode() + " message = " + adError.getErrorMsg());
            }

            @Override
            public void onADReceive() {
                Log.e(TAG, "tencent onADReceive");
            }

            @Override
            public void onADExposure() {
                Log.e(TAG, "tencent onADExposure");
            }

            @Override
            public void onADClosed() {
                Log.e(TAG, "tencent onADClosed");
                // Removes the banner view but leaves the layout itself visible.
                bannerLayout.removeAllViews();
            }
        });
        // Clearing first keeps repeated calls from stacking several banners in the same layout.
        bannerLayout.removeAllViews();
        bannerLayout.addView(bannerView);
        bannerView.loadAD();
    }
}
