/* Stand-in for the Facebook Audience Network SDK (stubs/, see README): there is no ad network here, so every load reports "no fill". */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    /** Never reached here: no native ad ever loads, so there is nothing to lay out. */
    public static View render(Context context, NativeAd nativeAd) {
        return new View(context);
    }
}
