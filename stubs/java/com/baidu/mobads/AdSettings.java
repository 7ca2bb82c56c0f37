/* Stand-in for the Baidu ad SDK: global settings, kept as given. */
package com.baidu.mobads;

public class AdSettings {
    private static boolean supportHttps = true;

    public static void setSupportHttps(boolean support) {
        supportHttps = support;
    }
}
