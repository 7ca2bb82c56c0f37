/*
 * Loads native express ads for two caller-supplied LinearLayout slots and puts each rendered ad
 * view into its slot. showInfoLeftAd picks the provider. showTencentInfoLeftFlow requests ads from
 * the qq.e SDK and adds the views as soon as they load. showPangolinLeftInfoFlow requests ads from
 * the bytedance openadsdk, and bindAdListener adds each view only once that ad reports render
 * success. bindDislike hides a slot when the user dismisses its ad, and create hands out one
 * shared helper holding the context and TTAdNative made on first construction.
 */
package com.pridero.ae.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pridero.ae.ad.config.TTAdManagerHolder;
import com.pridero.ae.ad.util.Constants;
import com.pridero.ae.ad.util.Logger;
import com.pridero.ae.ad.util.Tool;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

//信息流左图
public class InformationLeftFlowHelper {
    private String TAG = "InformationLeftFlowHelper";
    /**
     * Shared instance returned by create; it is set once, on the first call.
     */
    private static InformationLeftFlowHelper instance = null;
    private final Context context;
    /**
     * Built once in the constructor from the first context, and every Pangolin load goes through
     * it.
     */
    private final TTAdNative mTTAdNative;
    /**
     * These two hold the ads from the latest Pangolin load whose ad count matched the layout
     * count.
     */
    private TTNativeExpressAd mExpressTTAd1;
    private TTNativeExpressAd mExpressTTAd2;
    private boolean mExpressHasShowDownloadActive = false;

    /**
     * Creates the ad loader and asks the SDK holder for any permissions it needs; with the shared
     * instance, both happen once rather than on every request.
     */
    public InformationLeftFlowHelper(Context context) {
        this.context = context;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
    }

    /**
     * Double-checked locking takes the lock only while no instance exists. The context from the
     * first call is kept, and later calls return the same helper whatever context they pass.
     */
    public static InformationLeftFlowHelper create(Context context) {
        if (instance == null) {
            synchronized (InformationLeftFlowHelper.class) {
                if (instance == null) {
                    instance = new InformationLeftFlowHelper(context);
                }
            }
        }
        return instance;
    }

    public void showPangolinLeftInfoFlow(final List<LinearLayout> layoutList, final Activity activity) {
        // Ad width in dp comes from the screen width in pixels via Tool.px2dip; the slot below is
        // given a height of 0.
        float expressWidth = Tool.px2dip(context, Tool.getScreenWidth(context));

        // At least two layouts are expected; a shorter list throws IndexOutOfBoundsException here,
        // before any request is made.
        final LinearLayout adLayout1 = layoutList.get(0);
        final LinearLayout adLayout2 = layoutList.get(1);
        // Both slots are cleared before the request, so ads from an earlier call disappear even if
        // this load fails.
        adLayout1.removeAllViews();
        adLayout2.removeAllViews();

        // The request asks for as many ads as there are layouts, though only the first two are
        // ever bound below.
        AdSlot moduleAdSlot = new AdSlot.Builder()
                .setCodeId(Constants.JRTT_INFO_FLOW_LEFT_ID)
                .setSupportDeepLink(true)
                .setAdCount(layoutList.size())
                .setExpressViewAcceptedSize(expressWidth, 0)
                .setImageAcceptedSize(640, 320)
                .build();

        mTTAdNative.loadNativeExpressAd(moduleAdSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "onError ： code = " + code + " message = "
                        + message);
            }

            @Override
            public void onNativeExpressAdLoad(final List<TTNativeExpressAd> ads) {
                Logger.outPut(TAG, "onError ： ads = " + ads.size());
                // An empty result leaves both layouts cleared and empty.
                if (ads == null || ads.size() == 0) {
                    return;
                }

                // A partial fill is dropped because the slots are filled by index: with two
                // layouts and one ad returned, nothing is shown.
                if (ads.size() != layoutList.size()) {
                    return;
                }
                // No view is added here; each ad's view reaches its layout only in
                // onRenderSuccess, so the listener must be bound before render() is called.
                mExpressTTAd1 = ads.get(0);
                bindAdListener(mExpressTTAd1, adLayout1, activity);
                mExpressTTAd1.render();
                mExpressTTAd2 = ads.get(1);
                bindAdListener(mExpressTTAd2, adLayout2, activity);
                mExpressTTAd2.render();
            }
        });

    }

    /**
     * Wires one Pangolin ad to one layout: render results, dislike handling and, for download-type
     * ads, a download listener.
     */
    private void bindAdListener(TTNativeExpressAd ad, final LinearLayout adLayout, Activity activity) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e(TAG, " pangolin onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e(TAG, " pangolin onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG, " pangolin onRenderFail : code = " + code + " message = " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e(TAG, " pangolin onRenderSuccess");
                // The rendered view replaces whatever the layout held and is made visible; a
                // failed render leaves the layout empty from the earlier clear.
                adLayout.removeAllViews();
                adLayout.addView(view);
                adLayout.setVisibility(View.VISIBLE);
            }
        });

        // Dismissal handling is bound for every ad, before the download-type check can return
        // early.
        bindDislike(ad, false, activity, adLayout);
        // 只有下载类广告才需要监听下载
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mExpressHasShowDownloadActive) {
                    mExpressHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

    /**
     * Registers the SDK's dislike dialog on the activity. Picking any option empties the layout
     * and sets it to GONE so it takes no space, while cancelling leaves the ad in place.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle, Activity activity, LinearLayout adLayout) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                adLayout.removeAllViews();
                adLayout.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Requests full-width, auto-height express ads, one per layout, and shows the first two as
     * soon as they load.
     */
    public void showTencentInfoLeftFlow(final List<LinearLayout> mLayoutList) {
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, new ADSize
                (ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), "TENCENT_APP_ID", "TENCENT_INFO_FLOW_LEFT_ID", new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, "tencent NoAD : code " + adError.getErrorCode() + " message = " + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Log.e(TAG, "tencent onADLoaded = " + list.size());
                // The ad count must equal the layout count. A short fill shows nothing, and
                // because nothing was cleared beforehand, the layouts keep their earlier content.
                if (list == null || list.size() != mLayoutList.size()) {
                    return;
                }
                {
                    // Each slot is made visible and cleared, then gets its ad view after render()
                    // is called on it; the two blocks differ only in the index.
                    LinearLayout mLayout = mLayoutList.get(0);
                    mLayout.setVisibility(View.VISIBLE);
                    NativeExpressADView nativeExpressADView = list.get(0);
                    mLayout.removeAllViews();
                    nativeExpressADView.render();
                    mLayout.addView(nativeExpressADView);
                }
                {
                    LinearLayout mLayout1 = mLayoutList.get(1);
                    mLayout1.setVisibility(View.VISIBLE);
                    NativeExpressADView nativeExpressADView = list.get(1);
                    mLayout1.removeAllViews();
                    nativeExpressADView.render();
                    mLayout1.addView(nativeExpressADView);
                }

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
        // Video creatives in these ads use auto-play policy 1.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());
        // The request count matches the layout count, which onADLoaded checks against.
        nativeExpressAD.loadAD(mLayoutList.size());
    }

    public void showInfoLeftAd(final List<LinearLayout> layoutList, final Activity activity) {
        // The switch value is the constant 1, so this call goes to showTencentInfoLeftFlow; the
        // activity is used only on the Pangolin path.
        switch (1) {
            case 1:
                showTencentInfoLeftFlow(layoutList);
                break;
            case 2:
                // Case 2 alternates providers through the stored InfoLeft value. Any value other
                // than 0 or 1 stores 1 and uses Tencent. A 0 or 1 stores 2 and uses Pangolin, but
                // only when Constants.AD_JRTT_OFF is true. For example, a stored 2 gives Tencent
                // now and Pangolin on the next call.
                int value = Tool.getShareValue("InfoLeft");
                if (value != 1 && value != 0) {
                    Tool.setShareValue("InfoLeft", 1);
                    showTencentInfoLeftFlow(layoutList);
                } else {
                    Tool.setShareValue("InfoLeft", 2);
                    if (Constants.AD_JRTT_OFF) {
                        showPangolinLeftInfoFlow(layoutList, activity);
                    }
                }
                break;
        }
    }
}
