/* Stand-in for the Tencent ad SDK: what an ad view carries. */
package com.qq.e.comm.pi;

public interface AdData {
    int getAdPatternType();

    int getECPM();

    String getECPMLevel();

    int getVideoDuration();

    <T> T getProperty(Class<T> type);

    interface VideoPlayer {
        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }
}
