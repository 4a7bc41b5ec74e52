/* Stand-in for Google Mobile Ads (AdMob) (stubs/, see README): there is no ad network here, so every load reports "no fill". */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
