// Stand-in for the Audience Network SDK, which can't run here: a banner's size.
package com.facebook.ads;

public class AdSize {
    public static final AdSize a = new AdSize();
}
