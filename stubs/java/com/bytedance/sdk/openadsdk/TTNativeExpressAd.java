/*
 * Stand-in for the ByteDance ad SDK: one express ad. render() reports the placeholder view as
 * rendered and shown; its 关闭 button reports the dislike choice; destroy() empties the view and
 * drops the listeners.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import adstub.AdStub;

/**
 * render() never calls onRenderFail, and the download listener is dropped. The 关闭 button reports a
 * fixed choice at position 0, where the real SDK lets the user pick a dislike reason.
 */
public class TTNativeExpressAd {
    private final FrameLayout view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTNativeExpressAd(Context context) {
        view = new FrameLayout(context);
        view.addView(AdStub.placeholder(context, "穿山甲", () -> {
            if (listener != null) {
                listener.onAdClicked(view, getInteractionType());
            }
        }));
        view.addView(AdStub.button(context, "关闭", () -> {
            if (dislike != null) {
                dislike.onSelected(0, "不感兴趣");
            }
        }), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END));
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void render() {
        AdStub.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, -1, -2);
                listener.onAdShow(view, getInteractionType());
            }
        });
    }

    public void destroy() {
        listener = null;
        dislike = null;
        view.removeAllViews();
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
