/*
 * Stores the application context in a static field when the process starts and initializes the ad
 * SDK there, so SharedPreUtils and the ad screens find both ready.
 */
package com.pridero.ae.application;

import android.app.Application;
import android.content.Context;

import com.pridero.ae.ad.config.TTAdManagerHolder;

public class App extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        TTAdManagerHolder.init(this);
    }

    public static Context getContext() {
        return sContext;
    }
}
