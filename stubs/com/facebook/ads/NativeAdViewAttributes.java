// Stand-in for the Audience Network SDK, which can't run here: the look of a native banner view.
package com.facebook.ads;

public class NativeAdViewAttributes {
}
