// Stand-in for the Audience Network SDK, which can't run here: a banner's size, its height in dp.
package com.facebook.ads;

public class AdSize {
    public static final AdSize a = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
