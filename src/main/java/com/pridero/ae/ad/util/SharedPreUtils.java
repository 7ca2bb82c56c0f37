/*
 * Reads and writes int and boolean values in one private preferences file named SHARED_NAME. The
 * single instance looks the file up through App.getContext on every call, so it works only after
 * App.onCreate has stored the context.
 */
package com.pridero.ae.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pridero.ae.application.App;

public class SharedPreUtils {

    private static final String SHARED_NAME = "pridero_ae";
    private static SharedPreUtils sInstance;

    public static SharedPreUtils getInstance() {
        if (sInstance == null) {
            synchronized (SharedPreUtils.class) {
                if (sInstance == null) {
                    sInstance = new SharedPreUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * The file is fetched again on each access rather than cached.
     */
    private SharedPreferences getShared() {
        return App.getContext().getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getShared().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but the new value can be read at once from the
        // same preferences.
        getShared().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return getShared().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        getShared().edit().putInt(key, value).apply();
    }
}
