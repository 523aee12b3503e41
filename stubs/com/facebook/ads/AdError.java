// Stand-in for Facebook's Audience Network SDK: the error an ad load reports.
package com.facebook.ads;

public class AdError {
    /** The stand-in never has an ad to give. */
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
