/*
 * Stand-in for the Tencent ad SDK: one express ad. render() fills it with the placeholder and a
 * 关闭 button and reports render success and exposure; a tap on the button reports the close.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import adstub.AdStub;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    public void render() {
        if (getChildCount() == 0) {
            addView(AdStub.placeholder(getContext(), "腾讯", () -> listener.onADClicked(this)));
            addView(AdStub.button(getContext(), "关闭", () -> listener.onADClosed(this)),
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
        }
        AdStub.post(() -> {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }

    /**
     * These values are fixed for every ad in this stub, and getProperty always gives null, unlike
     * the Tencent SDK, where the data describes the loaded ad.
     */
    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getAdPatternType() {
                return 1;
            }

            @Override
            public int getECPM() {
                return -1;
            }

            @Override
            public String getECPMLevel() {
                return "";
            }

            @Override
            public int getVideoDuration() {
                return 0;
            }

            @Override
            public <T> T getProperty(Class<T> type) {
                return null;
            }
        };
    }

    public void destroy() {
        removeAllViews();
    }
}
