/*
 * Shows a Baidu splash ad and then moves to MainActivity. onCreate reads two intent extras, then
 * either checks permissions or fetches the ad directly, depending on device and target SDK. A
 * missing permission leads to a system request, and a denial sends the user to app settings. The
 * ad listener and the onPause/onResume pair share canJumpImmediately, so the jump to MainActivity
 * happens only while this screen is in the foreground.
 */
package com.pridero.ae.ad.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashLpCloseListener;
import com.pridero.ae.R;
import com.pridero.ae.ad.util.Constants;
import com.pridero.ae.ad.util.Logger;
import com.pridero.ae.ui.activity.MainActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SplashBaiduActivity extends AppCompatActivity {
    private static String TAG = "SplashBaiduActivity";
    private TextView mSplashHolder;
    /**
     * Set true in onResume and false in onPause. jumpWhenCanClick uses it to jump right away, or
     * to defer the jump to the next resume.
     */
    private boolean canJumpImmediately = false; //判断Activity是否在前台
    /**
     * From the exit_after_lp extra; when true, closing the ad's landing page also leads on to
     * MainActivity.
     */
    private boolean mExitAfterLp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_baidu_layout);


        Intent intent = this.getIntent();
        boolean needAppLogo = true;
        if (null != intent) {
            // Both extras keep their defaults when the intent carries none: the logo is shown and
            // there is no exit after the landing page.
            needAppLogo = intent.getBooleanExtra("need_app_logo",
                    true);
            mExitAfterLp = intent
                    .getBooleanExtra("exit_after_lp", false);
        }
        if (!needAppLogo) {
            findViewById(R.id.appLogo).setVisibility(View.GONE);
        }
        mSplashHolder = findViewById(R.id.splash_holder);
        // Stays 0 if the package lookup fails, which sends the flow to the direct fetch branch
        // below.
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && targetSdkVersion >= Build.VERSION_CODES.M) {
            // 如果targetSDKVersion >= 23，就要申请好权限。如果您的App没有适配到Android6.0（即targetSDKVersion < 23)
            // 那么只需要在这里直接调用fetchSplashAD接口。
            checkAndRequestPermission();
        } else {
            // 如果是Android6.0以下的机器，默认在安装时获得了所有权限，可以直接调用SDK
            fetchSplashAD();
        }
    }

    /**
     * 安卓6.0的权限管理
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        // The three permissions are checked one by one, and only the missing ones are collected
        // for the request.
        if (!checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            lackedPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            fetchSplashAD();
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // 1000 is the code onRequestPermissionsResult matches before fetching the ad.
            requestPermissions(requestPermissions, 1000);
        }
    }

    /**
     * 通过反射调用Context的checkSelfPermission方法
     */
    public static boolean checkSelfPermission(Context context, String permission) {
        boolean result = true;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Method method = Context.class.getMethod("checkSelfPermission",
                        String.class);
                Integer int_result = (Integer) method.invoke(context, permission);
                result = int_result == PackageManager.PERMISSION_GRANTED;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = true;
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode用于回调时分辨是哪个请求传过来的回调
        if (requestCode == 1000 && hasAllPermissionsGranted(grantResults)) {
            // 所有权限都允许的话,获取广告
            fetchSplashAD();
        } else {
            // 如果用户没有授权，那么应该说明意图，引导用户去设置里面授权。
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",
                    Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * 验证权限是否都已允许
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // An empty result array has no denials, so it counts as all granted.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 拉取开屏广告
     */
    private void fetchSplashAD() {
        RelativeLayout adsParent = this.findViewById(R.id.adsRl);

        /**
         * 1.创建开屏的 SplashLpCloseListener 回调
         */
        SplashLpCloseListener listener = new SplashLpCloseListener() {

            @Override
            public void onLpClosed() {
                // Without the exit_after_lp extra, closing the landing page only shows this toast.
                Toast.makeText(SplashBaiduActivity.this, "lp页面关闭", Toast.LENGTH_SHORT).show();
                if (mExitAfterLp) {
                    jumpWhenCanClick();
                }
            }

            @Override
            public void onAdDismissed() {
                Logger.outPut(TAG, "onAdDismissed");
                jumpWhenCanClick();
            }

            @Override
            public void onAdFailed(String warn) {
                Logger.outPut(TAG, "onAdFailed" + " = " + warn);
                // A failure skips the foreground check and leaves for MainActivity at once.
                jump();
            }

            @Override
            public void onAdPresent() {
                Logger.outPut(TAG, "onAdPresent");
                // The placeholder is hidden once the ad is drawn.
                mSplashHolder.setVisibility(View.GONE);
            }

            @Override
            public void onAdClick() {
                Logger.outPut(TAG, "onAdClick");
            }
        };
        // 关闭强制https请求
        AdSettings.setSupportHttps(false);

        // 设置开屏图片的拉伸方式
        SplashAd.setBitmapDisplayMode(17);

        /**
         * 2.构造开屏广告，拉取并展示广告
         * */
        new SplashAd(this, adsParent, listener, Constants.Baidu_COOPEN_ID, true);

    }

    /**
     * Jumps only if the activity is currently resumed. Otherwise it sets the flag so the next
     * onResume performs the jump. Example: the user taps the ad, onPause sets false, the ad is
     * dismissed and sets true, and returning calls onResume, which sees true and jumps.
     */
    private void jumpWhenCanClick() {
        Log.d("RSplashActivity", "this.hasWindowFocus():" + this.hasWindowFocus());
        if (canJumpImmediately) {
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
        } else {
            canJumpImmediately = true;
        }
    }

    private void jump() {
        startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJumpImmediately = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
    }

}
