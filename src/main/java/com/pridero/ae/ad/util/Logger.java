/*
 * Writes every message through Log.d under the caller's tag.
 */
package com.pridero.ae.ad.util;

import android.util.Log;

public class Logger {

    public static void outPut(String tag, String msg) {
        Log.d(tag, msg);
    }
}
