package com.pridero.ae.event;

/**
 * 激励视频看完后发出，pos 为解锁的学段：1 小学，2 初中，3 高中
 */
public class LookEvent {
    private final int pos;

    public LookEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
