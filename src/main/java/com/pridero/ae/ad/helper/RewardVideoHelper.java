/*
 * Loads and plays one rewarded video at a time; after a Tencent or Pangolin video closes, posts a
 * LookEvent carrying the caller's pos on the default EventBus. showVideo is the entry point: it
 * sets the isLoad flag to block overlapping requests, then dispatches to a provider method. Each
 * provider loads asynchronously and shows the ad from its own callbacks. The Tencent and Pangolin
 * callbacks reset isLoad on close and on errors so the next request can start. create returns one
 * shared helper.
 */
package com.pridero.ae.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.pridero.ae.ad.config.TTAdManagerHolder;
import com.pridero.ae.ad.util.Constants;
import com.pridero.ae.ad.util.Logger;
import com.pridero.ae.ad.util.Tool;
import com.pridero.ae.event.LookEvent;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import org.greenrobot.eventbus.EventBus;

public class RewardVideoHelper {
    private String TAG = "RewardVideoHelper";
    /**
     * Shared instance handed out by create.
     */
    private static RewardVideoHelper instance = null;
    private final Context context;
    private TTAdNative mTTAdNative;
    /**
     * Set by the Pangolin download listener so the downloading log line is written once per
     * download, and cleared when the download goes idle.
     */
    private boolean mHasShowDownloadActive;
    /**
     * Kept in a field because its own onADLoad callback calls showAD on it.
     */
    private RewardVideoAD rewardVideoAD;
    /**
     * True from the moment showVideo accepts a request until a close or error callback clears it;
     * while it is true, showVideo ignores new calls.
     */
    private boolean isLoad = false;
    private boolean mIsExpress = false;
    /**
     * Holds the Pangolin ad between onRewardVideoAdLoad and onRewardVideoCached, and is cleared
     * once shown so each loaded ad plays once.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    public RewardVideoHelper(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking; the context given on the first call is the one every later call
     * uses.
     */
    public static RewardVideoHelper create(Context context) {
        if (instance == null) {
            synchronized (RewardVideoHelper.class) {
                if (instance == null) {
                    instance = new RewardVideoHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Builds a fresh TTAdNative from the stored context on each call, requests a rewarded video,
     * and plays it on the given activity once it is cached.
     */
    private void showVideoJrtt(final Activity activity, final int pos) {

        TTAdManager ttAdManager = TTAdManagerHolder.get();
        //创建TTAdNative对象,用于调用广告请求接口
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
        mTTAdNative = ttAdManager.createAdNative(context);

        AdSlot adSlot = null;
        if (mIsExpress) {
            //个性化模板广告需要传入期望广告view的宽、高，单位dp，
            adSlot = new AdSlot.Builder()
                    .setCodeId(Constants.JRTT_VIDEO_ID)
                    .setSupportDeepLink(true)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(3)  //奖励的数量
                    .setExpressViewAcceptedSize(500, 500)
                    .setUserID("user123")//用户id,必传参数
                    .setMediaExtra("media_extra") //附加参数，可选
                    .setOrientation(TTAdConstant.VERTICAL) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                    .build();
        } else {
            // This slot identifies the user with Tool.getIMEI(context) rather than a fixed id.
            adSlot = new AdSlot.Builder()
                    .setCodeId(Constants.JRTT_VIDEO_ID)
                    .setSupportDeepLink(true)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(3)  //奖励的数量
                    .setUserID(Tool.getIMEI(context))//用户id,必传参数
                    .setMediaExtra("media_extra") //附加参数，可选
                    .setOrientation(TTAdConstant.VERTICAL) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                    .build();
        }
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Clearing isLoad lets the user try again after the failure toast.
                isLoad = false;
                Logger.outPut(TAG, "JRTT: " + code + ", " + message);
                Toast.makeText(context, "视频加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
                Logger.outPut(TAG, "JRTT onRewardVideoCached");
                // Relies on onRewardVideoAdLoad having stored the ad first. If the cache callback
                // finds no ad, the user is told to load first and the activity is closed.
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    // Cleared so a later cache callback cannot show the same ad a second time.
                    mttRewardVideoAd = null;
                } else {
                    Toast.makeText(context, "请先加载广告", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            }

            //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Logger.outPut(TAG, "JRTT onRewardVideoAdLoad");

                mttRewardVideoAd = ad;
                // Only the close callback posts LookEvent(pos), while completion and reward
                // verification just log, so subscribers are notified even after a skipped video.
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Logger.outPut(TAG, "JRTT rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.outPut(TAG, "JRTT rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Logger.outPut(TAG, "JRTT onAdClose");
                        isLoad = false;
                        EventBus.getDefault().post(new LookEvent(pos));
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Logger.outPut(TAG, "JRTT onVideoComplete");

                    }

                    @Override
                    public void onVideoError() {
                        // A playback error frees isLoad but posts no LookEvent.
                        isLoad = false;
                        Logger.outPut(TAG, "JRTT onVideoError");
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Logger.outPut(TAG, "JRTT onRewardVerify");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.outPut(TAG, "JRTT onSkippedVideo");
                    }
                });
                // Download progress is only logged, apart from the once-per-download flag.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            Logger.outPut(TAG, "下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.outPut(TAG, "下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.outPut(TAG, "下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Logger.outPut(TAG, "下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Logger.outPut(TAG, "安装完成，点击下载区域打开");
                    }
                });

            }
        });
    }

    /**
     * Creates a new RewardVideoAD on each call and loads it; the ad is shown from its onADLoad
     * callback.
     */
    public void showVideoTencent(final int pos) {
        rewardVideoAD = new RewardVideoAD(context, "TENCENT_APP_ID", "TENCENT_VIDEO_ID", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                Logger.outPut(TAG, "tencent onADLoad");
                // The ad is shown as soon as it loads, without waiting for onVideoCached.
                rewardVideoAD.showAD();
            }

            @Override
            public void onVideoCached() {
                Logger.outPut(TAG, "tencent onVideoCached");
            }

            @Override
            public void onADShow() {
                Logger.outPut(TAG, "tencent onADShow");
            }

            @Override
            public void onADExpose() {
                Logger.outPut(TAG, "tencent onADExpose");
            }

            @Override
            public void onReward() {
                Logger.outPut(TAG, "tencent onReward");
            }

            @Override
            public void onADClick() {
                Logger.outPut(TAG, "tencent onADClick");
            }

            @Override
            public void onVideoComplete() {
                Logger.outPut(TAG, "tencent onVideoComplete");
            }

            @Override
            public void onADClose() {
                // Closing frees isLoad and posts LookEvent(pos), whether or not onReward fired.
                isLoad = false;
                Logger.outPut(TAG, "tencent onADClose");
                EventBus.getDefault().post(new LookEvent(pos));
            }

            @Override
            public void onError(AdError adError) {
                isLoad = false;
                Logger.outPut(TAG, "tencent onError :" + adError.getErrorCode() + " ~ " + adError.getErrorMsg());
                Toast.makeText(context, "视频加载失败，请检查网络并重试", Toast.LENGTH_SHORT).show();
            }
        });
        rewardVideoAD.loadAD();
    }

    /**
     * Loads a Baidu rewarded video tied to the activity; every listener callback only writes a log
     * line.
     */
    public void showVideoBaidu(final Activity activity, final int pos) {
        RewardVideoAd rewardVideoAd = new RewardVideoAd(activity, Constants.Baidu_VIDEO_ID, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                Logger.outPut(TAG, "baidu onAdShow");
            }

            @Override
            public void onAdClick() {
                Logger.outPut(TAG, "baidu Override");
            }

            @Override
            public void onAdClose(float v) {
                Logger.outPut(TAG, "baidu onAdClose");
            }

            @Override
            public void onAdFailed(String s) {
                Logger.outPut(TAG, "baidu onAdFailed " + s);
            }

            @Override
            public void onVideoDownloadSuccess() {
                Logger.outPut(TAG, "baidu onVideoDownloadSuccess");
            }

            @Override
            public void onVideoDownloadFailed() {
                Logger.outPut(TAG, "baidu onVideoDownloadFailed");
            }

            @Override
            public void playCompletion() {
                Logger.outPut(TAG, "baidu playCompletion");
            }
        }, false);
        rewardVideoAd.load();
    }

    /**
     * While isLoad is true, a call returns at once without a toast.
     */
    public void showVideo(final Activity activity, final int pos) {
        if (isLoad) {
            return;
        } else {
            isLoad = true;
            Toast.makeText(activity, "正在加载中", Toast.LENGTH_SHORT).show();
        }
        Logger.outPut(TAG, "showVideo");
        // The switch value is the constant 1, so Tencent serves the request; the activity is used
        // only on the Pangolin path.
        switch (1) {
            case 1:
                showVideoTencent(pos);
                break;
            case 2:
                // Case 2 alternates through the stored VIDEO value. Any value other than 0 or 1
                // stores 1 and uses Tencent. A 0 or 1 stores 2 and uses Pangolin when
                // Constants.AD_JRTT_OFF is true. Starting from a stored 2, calls go Tencent, then
                // Pangolin, then Tencent.
                int value = Tool.getShareValue("VIDEO");
                if (value != 1 && value != 0) {
                    Tool.setShareValue("VIDEO", 1);
                    showVideoTencent(pos);
                } else {
                    Tool.setShareValue("VIDEO", 2);
                    if (Constants.AD_JRTT_OFF) {
                        showVideoJrtt(activity, pos);
                    }
                }
                break;
        }
    }
}
