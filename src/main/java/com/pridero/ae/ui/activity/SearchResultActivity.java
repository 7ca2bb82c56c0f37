/*
 * Shows a picked photo inside a square scan frame, with a scan line sweeping over it and an
 * information-flow ad below. The scan animation starts in initWidget along with a 5-second delayed
 * message; when that message arrives the animation stops, the hint changes to a failure text and
 * isBack becomes true. Until then both the system back key and the toolbar back button are
 * ignored. mHelper is created in initData and destroyed in onDestroy.
 */
package com.pridero.ae.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pridero.ae.R;
import com.pridero.ae.ad.helper.InformationFlowHelper;
import com.pridero.ae.ad.util.Tool;
import com.pridero.ae.ui.base.BaseActivity;

/**
 * 搜索结果
 */
public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.tool_back) ImageView toolBack;
    @BindView(R.id.tool_title) TextView toolTitle;
    @BindView(R.id.tool_layout) RelativeLayout toolLayout;
    @BindView(R.id.iv_photo) ImageView ivPhoto;
    @BindView(R.id.tv_hint) TextView tvHint;
    @BindView(R.id.scan_line) ImageView scanLine;
    @BindView(R.id.fl_ad) FrameLayout mAdLayout;
    @BindView(R.id.rl_scan) RelativeLayout rlScan;
    private String mPath;

    @Override
    protected int getContentId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        isBack = false;
        mHelper = InformationFlowHelper.create(this);
        mPath = getIntent().getStringExtra("path");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        toolLayout.setBackgroundResource(R.color.color_tab);
        toolTitle.setTextColor(Color.WHITE);
        toolTitle.setText(R.string.search_result);
        toolBack.setImageResource(R.drawable.icon_back_white);

        // The frame is 3/5 of the screen width, with the division done first; a 1000 px screen
        // gives 3 * 200 = 600 px for the frame and 580 px for the photo, centered with 10 px on
        // each side.
        int scanWidth = 3 * (Tool.getScreenWidth(this) / 5);
        int remainWidth = 20;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(scanWidth, scanWidth);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        rlScan.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                scanWidth - remainWidth,
                scanWidth - remainWidth
        );
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        ivPhoto.setLayoutParams(lp);
        Glide.with(this).load(mPath).into(ivPhoto);

        tvHint.setText(R.string.scan);
        startScanAnimation();
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        int screenPx = Tool.getScreenWidth(this);
        // The ad width is passed in dp, converted from the screen width in pixels.
        int screenDp = Tool.px2dip(this, screenPx);
        InformationFlowHelper.create(this).showInfoAd(mAdLayout, screenDp, 0, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the sweeping scan line while the screen is not visible.
        releaseAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHelper.destroy();
    }

    @OnClick(R.id.tool_back)
    public void onViewClicked() {
        // The toolbar back button does nothing until the timeout handler sets isBack.
        if(isBack) finish();
    }

    private InformationFlowHelper mHelper;
    private TranslateAnimation translateAnimation;
    private boolean isBack = false;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what == 1 is the scan-timeout message posted by startScanAnimation; other messages
            // are ignored.
            if(msg.what == 1) {
                releaseAnimation();
                tvHint.setText(R.string.scan_fail);
                isBack = true;
            }
        }
    };

    private void startScanAnimation() {
        // Slides the line from the top of its parent to 95% of the parent's height, 800 ms each
        // way, reversing until releaseAnimation cancels it.
        translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0.95f
        );
        translateAnimation.setDuration(800);
        translateAnimation.setRepeatCount(TranslateAnimation.INFINITE);
        translateAnimation.setRepeatMode(TranslateAnimation.REVERSE);
        scanLine.startAnimation(translateAnimation);
        // 扫描超时后显示失败提示
        mHandler.sendEmptyMessageDelayed(1, 5000L);
    }

    private void releaseAnimation() {
        // The null checks let this run more than once, for example from both the timeout handler
        // and onStop.
        if(translateAnimation != null) {
            translateAnimation.cancel();
            translateAnimation = null;
        }
        if(scanLine.getAnimation() != null) scanLine.clearAnimation();
    }

    @Override
    public void onBackPressed() {
        // Swallows the back key until the timeout sets isBack.
        if(isBack) super.onBackPressed();
    }
}
