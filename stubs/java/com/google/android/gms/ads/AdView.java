/* Stand-in for Google Mobile Ads (AdMob) (stubs/, see README): there is no ad network here, so every load reports "no fill". */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        // no ad is ever shown here, so its size does not matter
    }

    public void setAdUnitId(String adUnitId) {
        // no ad network here: the unit id goes nowhere
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }
}
