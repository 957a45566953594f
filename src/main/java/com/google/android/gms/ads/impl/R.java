package com.google.android.gms.ads.impl;

/**
 * Each field in string is set in a static block rather than inline, so it is not a compile-time
 * constant and callers read it when string is initialised.
 */
public final class R {
    public static final class string {
        public static final int s1;
        public static final int s2;
        public static final int s3;
        public static final int s4;
        public static final int s5;
        public static final int s6;
        public static final int s7;

        static {
            // The seven values are consecutive, each one greater than the last.
            s1 = 2131689562;
            s2 = 2131689563;
            s3 = 2131689564;
            s4 = 2131689565;
            s5 = 2131689566;
            s6 = 2131689567;
            s7 = 2131689568;
        }
    }

}
