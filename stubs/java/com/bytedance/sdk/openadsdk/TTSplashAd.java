/*
 * Stand-in for the ByteDance ad SDK: a splash ad. Once its listener is set it reports the view
 * shown, then the countdown's end; its 跳过 button reports a skip instead.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import adstub.AdStub;

/**
 * Setting the listener schedules onAdShow and the time-over at once, whether or not the view is on
 * screen, unlike the real SDK, which reports a show when the view is displayed. The download
 * listener is dropped.
 */
public class TTSplashAd {
    private final FrameLayout view;
    private AdInteractionListener listener;
    private boolean over;

    TTSplashAd(Context context) {
        view = new FrameLayout(context);
        view.addView(AdStub.placeholder(context, "穿山甲", () -> {
            if (listener != null) {
                listener.onAdClicked(view, getInteractionType());
            }
        }), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        view.addView(AdStub.button(context, "跳过", () -> {
            if (!over && listener != null) {
                over = true;
                listener.onAdSkip();
            }
        }), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END));
    }

    public View getSplashView() {
        return view;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        AdStub.post(() -> listener.onAdShow(view, getInteractionType()));
        AdStub.postDelayed(() -> {
            if (!over) {
                over = true;
                listener.onAdTimeOver();
            }
        }, AdStub.SPLASH_MILLIS);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
