/* Stand-in for the Baidu ad SDK: splash ad events, with the close of the ad's landing page. */
package com.baidu.mobads;

public interface SplashLpCloseListener {
    void onLpClosed();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick();
}
