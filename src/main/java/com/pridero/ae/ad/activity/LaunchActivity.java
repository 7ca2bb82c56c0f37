/*
 * Shows the launch screen and sequences startup before the splash ad. initData sends the ad-switch
 * request and the category request together; on Android 6.0 and later the category request waits
 * until every permission in PERMISSIONS is granted. onOffSuccess stores the switch in
 * Constants.AD_JRTT_OFF. onCompositionKindSuccess copies the returned grade, type, level and word
 * into static Urls fields and then calls skipToMainActivity. skipToMainActivity picks the next
 * splash activity and finishes this one. A failed category request only shows a toast, so the user
 * stays on this screen.
 */
package com.pridero.ae.ad.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.pridero.ae.R;
import com.pridero.ae.ad.listener.OnOFFListener;
import com.pridero.ae.ad.util.Constants;
import com.pridero.ae.ad.util.Logger;
import com.pridero.ae.ad.util.Tool;
import com.pridero.ae.entity.CompositionKind;
import com.pridero.ae.https.RequestManager;
import com.pridero.ae.https.Urls;
import com.pridero.ae.https.listener.OnCompositionKindListener;
import com.pridero.ae.ui.activity.MainActivity;
import com.pridero.ae.ui.base.BaseActivity;

public class LaunchActivity extends BaseActivity implements OnOFFListener, OnCompositionKindListener {
    /**
     * Bound from R.id.rl_layout by LaunchActivity_ViewBinding.
     */
    @BindView(R.id.rl_layout)
    RelativeLayout mLayout;
    private boolean isQuest = false;
    private boolean isPermission = false;
    /**
     * These permissions are requested together under PERMISSION_CODE; the second
     * onRequestPermissionsResult requires all of them before loading categories.
     */
    private final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private final int PERMISSION_CODE = 200;
    private String TAG = "LaunchActivity";

    @Override
    protected int getContentId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The answer arrives through onOffSuccess or onOffFail and is not waited for.
        // skipToMainActivity reads whatever AD_JRTT_OFF holds when it runs.
        RequestManager.getInstance().requestOFF(this);
        // On API 23 and later the category request is deferred to the permission callback. Older
        // devices get their permissions at install time, so the request is sent at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(PERMISSIONS, PERMISSION_CODE);
        } else {
            RequestManager.getInstance().compositionKind(this);
        }

    }

    /**
     * 请求权限处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_CODE:
                boolean[] shouldShowRequestPermissionRationale = new boolean[permissions.length];
                for (int i = 0; i < permissions.length; i++)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The rationale flag is read per permission so the helper can tell a plain
                        // denial from one that the system will no longer prompt for.
                        shouldShowRequestPermissionRationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
                    }
                onRequestPermissionsResult(permissions, grantResults, shouldShowRequestPermissionRationale);
                break;
        }
    }

    /**
     * Counts grants and continues startup only when every permission was granted. For example,
     * three permissions with two granted gives 2 != 3, so no category request is sent. A denial
     * with a rationale finishes the activity. A denial without one opens this app's system
     * settings page in a new task and then finishes. An empty array gives 0 == 0 and proceeds.
     */
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults, boolean[] shouldShowRequestPermissionRationale) {
        int granted = 0;
        for (int i = 0; i < permissions.length; i++) {
            // 允许权限
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted++;
            } else {
                // 拒绝权限
                if (shouldShowRequestPermissionRationale[i]) {
                    finish();
                } else {
                    // 不再询问其他权限，手动设置
                    Intent intent = new Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.fromParts("package", getApplication()
                            .getPackageName(), null));
                    startActivity(intent);
                    finish();
                    break;
                }
            }
        }
        if (granted == permissions.length) {
            isPermission = true;
            RequestManager.getInstance().compositionKind(this);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onCompositionKindSuccess(CompositionKind compositionKind) {
        Logger.outPut(TAG, "onCompositionKindSuccess");
        CompositionKind.DataBean data = compositionKind.getData();
        // Stored statically so later requests can read these values without passing this response
        // around.
        Urls.Grade = data.getGrade();
        Urls.Type = data.getType();
        Urls.Level = data.getLevel();
        Urls.Word = data.getWord();
        isQuest = true;
        Logger.outPut(TAG, "Urls.Grade = " + data.getGrade());
        Logger.outPut(TAG, "Urls.Type = " + data.getType());
        Logger.outPut(TAG, "Urls.Level = " + data.getLevel());
        Logger.outPut(TAG, "Urls.Word = " + data.getWord());
        skipToMainActivity();
    }

    @Override
    public void onCompositionKindFail(int code, String message) {
        Toast.makeText(this, "数据初始化失败，请检查当前网络状态", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onOffSuccess(int code) {
        Logger.outPut(TAG, "code = " + code);
        // Only code 1 turns the flag on; any other code turns it off.
        if (code == 1) {
            Constants.AD_JRTT_OFF = true;
        } else {
            Constants.AD_JRTT_OFF = false;
        }
    }

    @Override
    public void onOffFail(int code, String code_msg) {
        Logger.outPut(TAG, "onOffFail = " + code_msg);
        // AD_JRTT_OFF keeps its previous value; navigation waits for the category request, whose
        // failure keeps the user on this screen.
    }

    /**
     * 跳转至开屏广告页，按 "COOPEN" 中记录的值轮换开屏广告
     */
    private void skipToMainActivity() {
        // Read once as a local, so a value written inside one if cannot satisfy a later if in the
        // same case.
        int ad_type = Tool.getShareValue("COOPEN");
        // The selector is the constant 4, so case 4 is the branch that runs.
        switch (4) {
            case 1:
                // Stored 0 or 2 opens Tencent and stores 3. Stored 3 opens Baidu and stores 2. The
                // screens alternate between those two.
                if (ad_type == 0 || ad_type == 2) {
                    Tool.setShareValue("COOPEN", 3);
                    startActivity(new Intent(this, SplashTencentActivity.class));
                    this.finish();
                }
                if (ad_type == 3) {
                    Tool.setShareValue("COOPEN", 2);
                    startActivity(new Intent(this, SplashBaiduActivity.class));
                    this.finish();
                }
                break;
            case 2:
                // Stored 0 or 1 stores 2 and opens either the Jrtt splash or MainActivity,
                // depending on AD_JRTT_OFF. Stored 2 stores 1 and opens Tencent.
                if (ad_type == 0 || ad_type == 1) {
                    Tool.setShareValue("COOPEN", 2);
                    Logger.outPut(TAG, "Constants.AD_JRTT_OFF = " + Constants.AD_JRTT_OFF);
                    if (Constants.AD_JRTT_OFF) {
                        startActivity(new Intent(this, SplashJrttActivity.class));
                    } else {
                        startActivity(new Intent(this, MainActivity.class));
                    }
                    this.finish();
                }
                if (ad_type == 2) {
                    Tool.setShareValue("COOPEN", 1);
                    startActivity(new Intent(this, SplashTencentActivity.class));
                    this.finish();
                }
                break;
            case 3:
                // Rotates through three values: 1 leads to Jrtt or Main and stores 2, 2 leads to
                // Tencent and stores 3, and 3 leads to Baidu and stores 1.
                if (ad_type == 0 || ad_type == 1) {
                    Tool.setShareValue("COOPEN", 2);
                    Logger.outPut(TAG, "Constants.AD_JRTT_OFF = " + Constants.AD_JRTT_OFF);
                    if (Constants.AD_JRTT_OFF) {
                        startActivity(new Intent(this, SplashJrttActivity.class));
                    } else {
                        startActivity(new Intent(this, MainActivity.class));
                    }
                    this.finish();
                }
                if (ad_type == 2) {
                    Tool.setShareValue("COOPEN", 3);
                    startActivity(new Intent(this, SplashTencentActivity.class));
                    this.finish();
                }
                if (ad_type == 3) {
                    Tool.setShareValue("COOPEN", 1);
                    startActivity(new Intent(this, SplashBaiduActivity.class));
                    this.finish();
                }
                break;
            case 4:
                // Opens the Tencent splash without reading or updating COOPEN.
                startActivity(new Intent(this, SplashTencentActivity.class));
                this.finish();
                break;
        }
    }
}
