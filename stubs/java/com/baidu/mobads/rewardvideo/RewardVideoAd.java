/* Stand-in for the Baidu ad SDK: a reward video; load reports the (empty) video downloaded. */
package com.baidu.mobads.rewardvideo;

import android.content.Context;

import adstub.AdStub;

public class RewardVideoAd {
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.listener = listener;
    }

    public void load() {
        AdStub.post(listener::onVideoDownloadSuccess);
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }
}
