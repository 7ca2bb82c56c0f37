/*
 * Logs the video playback events of a native express ad to the Android log under the class's
 * simple name. Most handlers fetch the ad's VideoPlayer from its bound data and pass it to
 * getVideoInfo, which formats the player's state, duration and current position. The error and
 * page open/close handlers log only the event name. No handler changes the ad or keeps any state
 * of its own.
 */
package com.pridero.ae.https.listener;

import android.util.Log;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

public class TencentMediaListener implements NativeExpressMediaListener {
    private static final String TAG = TencentMediaListener.class
            .getSimpleName();

    public void onVideoInit(NativeExpressADView adView) {
        Log.i(TAG, "onVideoInit: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
    }

    public void onVideoLoading(NativeExpressADView adView) {
        Log.i(TAG, "onVideoLoading: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
    }

    public void onVideoCached(NativeExpressADView adView) {
        Log.i(TAG, "onVideoCached: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
    }

    @Override
    public void onVideoReady(NativeExpressADView adView, long duration) {
        // The duration argument is not logged; the duration printed comes from the player instead.
        Log.i(TAG, "onVideoReady: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
    }

    @Override
    public void onVideoStart(NativeExpressADView adView) {
        Log.i(TAG, "onVideoStart: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
    }

    @Override
    public void onVideoPause(NativeExpressADView adView) {
        Log.i(TAG, "onVideoPause: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
    }

    public void onVideoComplete(NativeExpressADView adView) {
        Log.i(TAG, "onVideoComplete: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
    }

    public void onVideoError(NativeExpressADView adView, AdError error) {
        // The AdError is not read, so its code and message never reach the log.
        Log.i(TAG, "onVideoError");
    }

    public void onVideoPageOpen(NativeExpressADView adView) {
        Log.i(TAG, "onVideoPageOpen");
    }

    public void onVideoPageClose(NativeExpressADView adView) {
        Log.i(TAG, "onVideoPageClose");
    }

    /**
     * Returns null when the ad carries no video player, so the log line then ends in the text null
     * after the event label.
     */
    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            return "state:" + videoPlayer.getVideoState() + ",duration:"
                    + videoPlayer.getDuration() + ",position:"
                    + videoPlayer.getCurrentPosition();
        }
        return null;
    }
}
