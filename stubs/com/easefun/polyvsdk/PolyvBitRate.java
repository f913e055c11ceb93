// Stand-in for the PolyV video SDK (com.easefun.polyvsdk), which cannot be had: called members only.
package com.easefun.polyvsdk;

/** Playback bit rates: 0 lets the player choose, 1 is the smooth (lowest) rate. */
public enum PolyvBitRate {
    ziDong(0),
    liuChang(1);

    private final int num;

    PolyvBitRate(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
