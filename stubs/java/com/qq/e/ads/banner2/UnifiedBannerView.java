/*
 * Stand-in for the Tencent ad SDK: a banner. loadAD shows the placeholder with a 关闭 button and
 * reports it received and exposed; the button reports the close.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import adstub.AdStub;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        AdStub.post(() -> {
            removeAllViews();
            addView(AdStub.placeholder(getContext(), "腾讯", () -> { }));
            addView(AdStub.button(getContext(), "关闭", listener::onADClosed),
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
            listener.onADReceive();
            listener.onADExposure();
        });
    }
}
