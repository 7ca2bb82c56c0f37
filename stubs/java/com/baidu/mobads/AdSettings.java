/* Stand-in for the Baidu ad SDK: global settings (the stand-in fetches nothing, so none apply). */
package com.baidu.mobads;

public class AdSettings {

    public static void setSupportHttps(boolean support) {
    }
}
