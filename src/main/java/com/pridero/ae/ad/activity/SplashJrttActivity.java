/*
 * Shows a splash ad from the ByteDance ad SDK and then moves to MainActivity. onCreate binds the
 * views, reads is_express from the intent and calls loadJrtt. loadJrtt builds an AdSlot for either
 * a template or a standard splash and loads it with a 3000 ms timeout. An error, a timeout, a
 * skip, the end of the countdown, or a missing ad or view all lead to goToMainActivity.
 * mForceGoMain is set in onStop, so returning to this screen after leaving it, for example through
 * an ad click, also goes to MainActivity.
 */
package com.pridero.ae.ad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.pridero.ae.R;
import com.pridero.ae.ad.config.TTAdManagerHolder;
import com.pridero.ae.ad.util.Constants;
import com.pridero.ae.ad.util.Logger;
import com.pridero.ae.ad.util.Tool;
import com.pridero.ae.ui.activity.MainActivity;

public class SplashJrttActivity extends AppCompatActivity {
    /**
     * Milliseconds, passed as the last argument of loadSplashAd.
     */
    private static final int AD_TIME_OUT = 3000;
    private static final String TAG = "SplashJrttActivity";
    @BindView(R.id.splash_container)
    FrameLayout mJrttLayout;
    @BindView(R.id.splash_container_board)
    RelativeLayout mJrttBoardLayout;
    @BindView(R.id.ll_splash_container_board)
    LinearLayout mLLJrttBoardLayout;

    private TTAdNative mTTAdNative;
    private int screenWidth;
    private int screenHeight;
    /**
     * From the is_express extra; chooses the template container and size instead of the plain
     * FrameLayout.
     */
    private boolean mIsExpress = false; //是否请求模板广告
    /**
     * Set only in onStop, so the first onResume after creation does not redirect.
     */
    private boolean mForceGoMain; //是否强制跳转到主页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_jrtt_layout);
        ButterKnife.bind(this);
        getExtraInfo();
        loadJrtt();
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume so a return from another screen leaves at once rather than
        // showing the stale splash again.
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    private void getExtraInfo() {
        Intent intent = getIntent();
        // With no intent, mIsExpress keeps its default of false.
        if (intent == null) {
            return;
        }
        mIsExpress = intent.getBooleanExtra("is_express", false);
    }

    private void loadJrtt() {//step1:初始化ad
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        AdSlot adSlot;
        if (mIsExpress) {
            // The template layout is shown and the screen size recorded, because onSplashAdLoad
            // sizes the template view from screenWidth and screenHeight.
            mLLJrttBoardLayout.setVisibility(View.VISIBLE);
            screenWidth = Tool.getScreenWidth(this);
            screenHeight = Tool.getScreenHeight(this);
            // The accepted template size is the full screen in dp with 80 dp taken off the height.
            // Example: a 1080x1920 px screen at a density factor of 3 gives 360 by 640 - 80 = 560
            // dp.
            adSlot = new AdSlot.Builder().setCodeId(Constants.JRTT_COOPEN_ID).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).setExpressViewAcceptedSize(Tool.px2dip(this, screenWidth), Tool.px2dip(this, screenHeight) - 80).build();
        } else {
            mJrttLayout.setVisibility(View.VISIBLE);
            adSlot = new AdSlot.Builder().setCodeId(Constants.JRTT_COOPEN_ID).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).build();
        }
        //step2:请求广告，调用开屏广告异步请求接口，对请求回来的广告做渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                Logger.outPut(TAG, "JRTT onError code: " + i + " s : " + s);
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                Logger.outPut(TAG, "JRTT onTimeout ");
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Logger.outPut(TAG, "JRTT onSplashAdLoad ");
                // A null ad returns early, so no listeners are set.
                if (ad == null) {
                    goToMainActivity();
                    return;
                }
                //获取SplashView
                View splashView = ad.getSplashView();
                //把SplashView 添加到ViewGroup中
                if (splashView != null && !SplashJrttActivity.this.isFinishing()) {
                    //模板广告
                    if (mIsExpress) {
                        // Any earlier child is removed first, so the container holds only this
                        // splash view.
                        mJrttBoardLayout.removeAllViews();
                        // Matches the requested size in pixels: the full width, and the height
                        // less 80 dp converted to px. At density 3 that is 1080 by 1920 - 240 =
                        // 1680 px, centered.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight - Tool.dip2px(SplashJrttActivity.this, 80));
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        mJrttBoardLayout.addView(splashView, layoutParams);
                    } else {
                        mJrttLayout.removeAllViews();
                        mJrttLayout.addView(splashView);
                    }
                } else {
                    // Reached when the view is null or the activity is finishing, where
                    // goToMainActivity does nothing. The code below still attaches listeners to
                    // the ad.
                    goToMainActivity();
                }
                //设置开屏广告的交互回调
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Logger.outPut(TAG, "JRTT onAdClicked ");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.outPut(TAG, "JRTT onAdShow ");
                    }

                    @Override
                    public void onAdSkip() {
                        Logger.outPut(TAG, "JRTT onAdSkip ");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Logger.outPut(TAG, "JRTT onAdTimeOver ");
                        goToMainActivity();
                    }
                });
                //设置下载监听
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Per listener instance, so only the first progress callback is logged.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                Logger.outPut(TAG, "JRTT onDownloadActive loading");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            Logger.outPut(TAG, "JRTT onDownloadPaused ");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Logger.outPut(TAG, "JRTT onDownloadFailed");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Logger.outPut(TAG, "JRTT onDownloadFinished");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Logger.outPut(TAG, "JRTT onInstalled ");
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * 跳转到主页面
     */
    private void goToMainActivity() {
        // Called from several callbacks; the first call starts MainActivity and finishes this
        // activity, and later calls on the finishing activity do nothing.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

}
