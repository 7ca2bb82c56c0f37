/*
 * Shows a Tencent splash ad and then moves to MainActivity. As in SplashBaiduActivity, canJump is
 * true only while this screen is in front, so a dismissed ad leads on at once, or at the next
 * onResume after the user comes back from the ad. No ad leads on to MainActivity at once.
 */
package com.pridero.ae.ad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.pridero.ae.R;
import com.pridero.ae.ad.util.Logger;
import com.pridero.ae.ui.activity.MainActivity;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class SplashTencentActivity extends AppCompatActivity implements SplashADListener {
    private static final String TAG = "SplashTencentActivity";
    private static final int AD_TIME_OUT = 3000;
    private boolean canJump = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_baidu_layout);
        new SplashAD(this, "TENCENT_APP_ID", "TENCENT_COOPEN_ID", this, AD_TIME_OUT)
                .fetchAndShowIn(findViewById(R.id.adsRl));
    }

    @Override
    public void onADPresent() {
        Logger.outPut(TAG, "onADPresent");
        findViewById(R.id.splash_holder).setVisibility(View.GONE);
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        Logger.outPut(TAG, "onADTick " + millisUntilFinished);
    }

    @Override
    public void onADDismissed() {
        Logger.outPut(TAG, "onADDismissed");
        next();
    }

    @Override
    public void onNoAD(AdError adError) {
        Logger.outPut(TAG, "onNoAD " + adError.getErrorCode() + " " + adError.getErrorMsg());
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void next() {
        if (canJump) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            next();
        }
        canJump = true;
    }
}
