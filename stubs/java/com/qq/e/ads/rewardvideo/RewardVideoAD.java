/*
 * Stand-in for the Tencent ad SDK: a reward video with no picture. loadAD reports loaded and
 * cached; showAD reports shown, exposed, and after a short play rewarded, completed and closed.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import adstub.AdStub;

public class RewardVideoAD {
    /** How long the stand-in video plays, in milliseconds. */
    public static final long PLAY_MILLIS = 1000;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        AdStub.post(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        AdStub.post(() -> {
            listener.onADShow();
            listener.onADExpose();
        });
        AdStub.postDelayed(() -> {
            listener.onReward();
            listener.onVideoComplete();
            listener.onADClose();
        }, PLAY_MILLIS);
    }
}
