/*
 * Holds the ad unit identifiers, a preference key and mutable settings that the ad code shares.
 */
package com.pridero.ae.ad.util;

public class Constants {
    /**
     * 穿山甲广告开关，由 requestOFF 的结果决定
     */
    public static boolean AD_JRTT_OFF = false;

    /**
     * 是否已同意用户协议与隐私声明
     */
    public static final String IS_FIRST_START = "is_first_start";

    /**
     * 悬浮图标从该日期起显示（yyyy-MM-dd）
     */
    public static String ONLINE_DATE = "2020-06-01";

    /**
     * TTAdManagerHolder.init passes this value to the SDK config as the app id.
     */
    public static final String JRTT_APP_ID = "JRTT_APP_ID";
    public static final String JRTT_COOPEN_ID = "JRTT_COOPEN_ID";
    public static final String JRTT_VIDEO_ID = "JRTT_VIDEO_ID";
    public static final String JRTT_INFO_FLOW_ID = "JRTT_INFO_FLOW_ID";
    public static final String JRTT_INFO_FLOW_LEFT_ID = "JRTT_INFO_FLOW_LEFT_ID";
    public static final String Baidu_COOPEN_ID = "BAIDU_COOPEN_ID";
    public static final String Baidu_VIDEO_ID = "BAIDU_VIDEO_ID";
}
