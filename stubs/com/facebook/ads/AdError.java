// Stand-in for the Audience Network SDK, which can't run here: why an ad failed. The stand-in's
// loads never fail, so it makes none.
package com.facebook.ads;

public class AdError {
    private String message;

    /**
     * No message is ever set here, so this returns null; the SDK's errors carry a description.
     */
    public String getErrorMessage() {
        return message;
    }
}
