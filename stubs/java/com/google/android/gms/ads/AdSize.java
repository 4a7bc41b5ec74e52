/* Stand-in for Google Mobile Ads (AdMob) (stubs/, see README): there is no ad network here, so every load reports "no fill". */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
