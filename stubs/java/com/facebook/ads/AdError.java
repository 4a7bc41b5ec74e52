/* Stand-in for the Facebook Audience Network SDK (stubs/, see README): there is no ad network here, so every load reports "no fill". */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001);

    private final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
