/* Stand-in for the Tencent ad SDK: video events of an express ad (the placeholder has no video). */
package com.qq.e.ads.nativ;

public interface NativeExpressMediaListener {
    void onVideoReady(NativeExpressADView adView, long duration);

    void onVideoStart(NativeExpressADView adView);

    void onVideoPause(NativeExpressADView adView);
}
