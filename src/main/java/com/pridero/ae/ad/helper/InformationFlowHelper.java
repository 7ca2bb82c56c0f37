/*
 * Loads one Tencent native express ad and shows it in a caller's FrameLayout. create keeps a
 * single shared instance. showInfoAd requests one ad; when it loads, the listener takes the first
 * view, renders it into the layout and keeps it in mAdView. Closing the ad empties and hides the
 * layout. destroy releases the kept view.
 */
package com.pridero.ae.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

//信息流
public class InformationFlowHelper {
    private String TAG = "InformationFlowHelper";
    private static InformationFlowHelper instance = null;
    private final Context context;
    /**
     * Holds the view from the latest successful load, so that destroy can release it.
     */
    private NativeExpressADView mAdView;

    public InformationFlowHelper(Context context) {
        this.context = context;
    }

    /**
     * Later calls return the first instance even when given another context, so the first context
     * passed is the one every request uses.
     */
    public static InformationFlowHelper create(Context context) {
        if (instance == null) {
            synchronized (InformationFlowHelper.class) {
                if (instance == null) {
                    instance = new InformationFlowHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 在 adLayout 中展示一条信息流广告，宽高单位为 dp，高度 0 为自适应
     */
    public void showInfoAd(final FrameLayout adLayout, int width, int height, Activity activity) {
        // Width and height are in dp, and a height of 0 becomes ADSize.AUTO_HEIGHT. For example,
        // showInfoAd(layout, 340, 0, activity) asks for an ad 340 wide with automatic height.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, new ADSize(width,
                height == 0 ? ADSize.AUTO_HEIGHT : height), "TENCENT_APP_ID", "TENCENT_INFO_FLOW_ID",
                new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, "tencent NoAD : code " + adError.getErrorCode() + " message = " + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Log.e(TAG, "tencent onADLoaded = " + list.size());
                // An empty list leaves the layout as it was.
                if (list.isEmpty()) {
                    return;
                }
                mAdView = list.get(0);
                // Old content is removed and the layout is made visible before the new view goes
                // in, which undoes an earlier close that set it GONE.
                adLayout.removeAllViews();
                adLayout.setVisibility(View.VISIBLE);
                mAdView.render();
                adLayout.addView(mAdView);
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADExposure");
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADClicked");
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADClosed");
                // Hiding as well as emptying means the layout takes no space until a later load
                // shows it again.
                adLayout.removeAllViews();
                adLayout.setVisibility(View.GONE);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADCloseOverlay");
            }
        });
        // The video options are set on the request before loadAD is called below.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());
        // Requests a single ad, which is why onADLoaded uses only the first item.
        nativeExpressAD.loadAD(1);
    }

    /**
     * 释放最近一次展示的广告
     */
    public void destroy() {
        // A repeated call, or a call before any load, does nothing, because mAdView is cleared
        // after it is destroyed.
        if (mAdView != null) {
            mAdView.destroy();
            mAdView = null;
        }
    }
}
