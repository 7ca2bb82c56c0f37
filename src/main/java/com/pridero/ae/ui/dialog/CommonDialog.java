/*
 * Shows a full-screen dialog with a title, a yes and a no button, and an info-flow ad loaded into
 * fl_ad. The ad helper is made in the constructor and asked to show the ad when onCreate builds
 * the views. It is destroyed in onStop, which runs when the dialog is dismissed. Yes calls the
 * caller's listener before dismissing; no only dismisses.
 */
package com.pridero.ae.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pridero.ae.R;
import com.pridero.ae.ad.helper.InformationFlowHelper;
import com.pridero.ae.ad.util.Tool;

public class CommonDialog extends Dialog implements View.OnClickListener {

    private String TAG = "CommonDialog";

    private final Context context;

    private String title;


    private final InformationFlowHelper mInformationFlowHelper;
    private Activity activity;
    /**
     * May be null; every use checks it before calling onClick.
     */
    private final OnClickListener listener;

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (null != listener) {
                listener.onClick();
            }
            mHandler.removeCallbacksAndMessages(null);

        }
    };

    public interface OnClickListener {
        void onClick();
    }


    public CommonDialog(@NonNull Context context, Activity activity, String title, OnClickListener listener) {
        super(context);
        this.title = title;
        this.listener = listener;
        this.activity = activity;
        this.context = context;


        mInformationFlowHelper = InformationFlowHelper.create(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        // Order matters: setCanceledOnTouchOutside(true) also turns cancelable on, so
        // setCancelable(false) must come after it. In this order neither the back key nor an
        // outside touch closes the dialog; only the two buttons do.
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        //设置宽,高
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources()
                .getColor(R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT);

        initView();

    }

    private void initView() {
        final FrameLayout flAd = findViewById(R.id.fl_ad);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
        int screenW = Tool.getScreenWidth(getContext());
        // The ad width is the screen width less 40dp, handed to showInfoAd in dp. For instance, if
        // Tool converts at density 3, a 1080px screen gives 1080 - 120 = 960px, which is 320dp.
        int widthPx = (screenW - Tool.dip2px(context, 40));
        int pxToDp = Tool.px2dip(getContext(), widthPx);
        mInformationFlowHelper.showInfoAd(flAd, pxToDp, 0, activity);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_no:
                dismiss();
                break;
            case R.id.btn_yes:
                if (null != listener) {
                    listener.onClick();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Frees the ad when the dialog stops, which a dismiss from either button triggers.
        mInformationFlowHelper.destroy();
    }
}
