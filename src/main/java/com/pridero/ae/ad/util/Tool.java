/*
 * Collects static helpers: screen size and dp/px conversion from the display metrics, int values
 * stored through SharedPreUtils, the version name as text, a device id, and a check of today
 * against Constants.ONLINE_DATE.
 */
package com.pridero.ae.ad.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Tool {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest whole number: 100 px at density 3.0
        // gives 33.33 + 0.5, which casts to 33.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds the same way: 10 dp at density 1.75 gives 17.5 + 0.5, which casts to 18.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 读取轮换广告时记录的值，未记录时为 0
     */
    public static int getShareValue(String key) {
        // Goes through SharedPreUtils, so it also needs App.onCreate to have run.
        return SharedPreUtils.getInstance().getInt(key, 0);
    }

    public static void setShareValue(String key, int value) {
        SharedPreUtils.getInstance().putInt(key, value);
    }

    /**
     * 版本号文字，返回 String，供 TextView.setText 直接显示
     */
    public static String getVersionCode(Context context) {
        try {
            // A versionName of 1.2.0 gives "V1.2.0". A missing package gives an empty string
            // instead of an exception.
            return "V" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 设备号，无权限读取时用 ANDROID_ID 代替
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager.getDeviceId();
        } catch (SecurityException e) {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    /**
     * 今天是否已到 Constants.ONLINE_DATE
     */
    public static boolean isDatePass() {
        try {
            Date online = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(Constants.ONLINE_DATE);
            // The date parses to midnight at its start in the default time zone, and "not before"
            // counts that moment as passed, so the check is true from 00:00 on the online date. A
            // malformed ONLINE_DATE gives false.
            return !new Date().before(online);
        } catch (ParseException e) {
            return false;
        }
    }
}
