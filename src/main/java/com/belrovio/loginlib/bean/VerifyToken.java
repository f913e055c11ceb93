/*
 * Plain holder for two integers, count and credits; both stay 0 when not set.
 */
package com.belrovio.loginlib.bean;

public class VerifyToken {

    private int count;
    private int credits;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCredits() {
        return credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }
}
