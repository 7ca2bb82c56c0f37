/*
 * Asks the user to accept the user agreement and privacy statement before the app goes on.
 * Agreeing dismisses the dialog, stores true under Constants.IS_FIRST_START and then calls
 * displayAd on the listener. Disagreeing ends the process. The tv_yonghu and tv_yinsi texts open
 * WebActivity with a title and an flg extra, leaving the dialog up.
 */
package com.pridero.ae.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.pridero.ae.R;
import com.pridero.ae.ad.util.Constants;
import com.pridero.ae.ad.util.SharedPreUtils;
import com.pridero.ae.ui.activity.WebActivity;

public class UserPolicyDialog extends Dialog implements View.OnClickListener {

    private String TAG = "UserPolicyDialog";

    private final Context context;
    private OnDialogDismissListener listener;

    public interface OnDialogDismissListener {
        void displayAd();
    }



    public UserPolicyDialog(@NonNull Context context, OnDialogDismissListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_policy);
        // setCancelable(false) must follow setCanceledOnTouchOutside(true), which turns cancelable
        // back on. In this order the back key and outside touches do nothing, so only agree or
        // disagree closes the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        //设置宽,高
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources()
                .getColor(R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);

        initView();

    }

    private void initView() {


        findViewById(R.id.tv_dialog_disagree).setOnClickListener(this);
        findViewById(R.id.tv_dialog_agree).setOnClickListener(this);
        findViewById(R.id.tv_yonghu).setOnClickListener(this);
        findViewById(R.id.tv_yinsi).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_agree:
                dismiss();
                // The flag is set after dismiss but before displayAd, so it is already stored when
                // the listener runs. If the listener is null, only the flag is saved.
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
                if (null != listener) {
                    listener.displayAd();
                }
                break;
            case R.id.tv_dialog_disagree:
                // Ends the whole process at once with status 0; no further lifecycle callbacks of
                // the host activity run.
                System.exit(0);
                break;
            case R.id.tv_yinsi:
                Intent privacyIntent = new Intent(context, WebActivity.class);
                privacyIntent.putExtra("title", "隐私声明");
                // The two links differ only in title and flg, which is 1 here and 2 for tv_yonghu.
                privacyIntent.putExtra("flg", 1);
                context.startActivity(privacyIntent);
                break;
            case R.id.tv_yonghu:
                Intent agreementIntent = new Intent(context, WebActivity.class);
                agreementIntent.putExtra("title", "用户协议");
                agreementIntent.putExtra("flg", 2);
                context.startActivity(agreementIntent);
                break;
            default:
                break;
        }
    }
}
