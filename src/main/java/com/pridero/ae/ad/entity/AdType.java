/*
 * Holds one integer that tells which ad network fills a slot in a list.
 */
package com.pridero.ae.ad.entity;

/**
 * 列表中的广告占位：1 穿山甲，2 腾讯
 */
public class AdType {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
