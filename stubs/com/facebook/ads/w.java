// Stand-in for the Audience Network SDK, which can't run here: the callbacks of a native ad.
package com.facebook.ads;

public interface w {
    /** The ad has loaded. */
    void a(Ad ad);

    void a(Ad ad, AdError adError);

    void b(Ad ad);

    void c(Ad ad);

    void e(Ad ad);
}
