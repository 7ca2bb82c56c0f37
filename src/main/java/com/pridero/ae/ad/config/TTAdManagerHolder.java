/*
 * Wraps the ad SDK's static setup: init builds its config from Constants.JRTT_APP_ID and the
 * app_name string, and get returns the shared TTAdManager. App.onCreate calls init before any
 * screen can call get.
 */
package com.pridero.ae.ad.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.pridero.ae.R;
import com.pridero.ae.ad.util.Constants;

/**
 * 穿山甲 SDK 的初始化与 TTAdManager 获取
 */
public class TTAdManagerHolder {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(Constants.JRTT_APP_ID)
                .appName(context.getString(R.string.app_name))
                .build());
    }
}
