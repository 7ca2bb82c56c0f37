/*
 * Sends the ad-switch request when created. A success is ignored, and a failure shows the returned
 * message as a toast.
 */
package com.pridero.ae.ad.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.pridero.ae.ad.listener.OnOFFListener;
import com.pridero.ae.https.RequestManager;

public class SplashActivity extends AppCompatActivity implements OnOFFListener {

    private Context context;
    private static final String TAG = "SplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Held so the asynchronous failure callback has a Context for its toast.
        context = this;
        RequestManager.getInstance().requestOFF(this);
    }

    @Override
    public void onOffSuccess(int code) {

    }

    @Override
    public void onOffFail(int code, String code_msg) {
        // The message comes straight from the failure callback; on success nothing is shown.
        Toast.makeText(context, code_msg, Toast.LENGTH_SHORT).show();
    }
}
