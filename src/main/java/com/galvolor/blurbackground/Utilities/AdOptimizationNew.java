/*
 * Shows ads from the Facebook Audience Network and Google Mobile Ads libraries. The two banner
 * methods add an ad view to a given container and toggle that container's visibility when the load
 * succeeds or fails. The interstitial and native methods report back through OnAdsListner. The
 * interstitial shows itself as soon as it loads, and the native ad is rendered into the layout
 * only after it loads. Every call builds a new ad object and starts loading at once, so repeated
 * calls stack more views or loads.
 */
package com.galvolor.blurbackground.Utilities;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdRequest;

/** Banner, interstitial and native ads of the editors. */
public class AdOptimizationNew {

    /**
     * Placement and unit IDs are passed unchanged to the ad SDK constructors and setters below.
     */
    private static final String FB_BANNER_ID = "fb_banner_placement";
    private static final String FB_INTERSTITIAL_ID = "fb_interstitial_placement";
    private static final String FB_NATIVE_ID = "fb_native_placement";
    private static final String ADMOB_BANNER_ID = "admob_banner_unit";

    /**
     * onAdsLoaded receives the loaded Ad object. onAdsFailedToLoad receives the SDK's error code.
     * Only the interstitial path calls onAdsDismissed.
     */
    public interface OnAdsListner {
        void onAdsLoaded(Ad ad);

        void onAdsDismissed();

        void onAdsFailedToLoad(int i);
    }

    public void displayFBBanner(Activity activity, final RelativeLayout container) {
        // The banner view is added before it loads. The container becomes VISIBLE only on success
        // and GONE on error, and its starting visibility is left to the caller.
        AdView adView = new AdView(activity, FB_BANNER_ID, AdSize.BANNER_HEIGHT_50);
        container.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Ad ad, AdError error) {
                container.setVisibility(View.GONE);
            }
        });
        adView.loadAd();
    }

    /**
     * Mirrors displayFBBanner with the AdMob banner view and the standard BANNER size, using the
     * same visibility rule for the container.
     */
    public void displayAdMobBannerAds(Activity activity, final RelativeLayout container) {
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(ADMOB_BANNER_ID);
        container.addView(adView);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                container.setVisibility(View.GONE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Shows the interstitial once it has loaded; the listener hears of its end, or of its failure to load. */
    public void displayFBInterstitialAd(Activity activity, final OnAdsListner listner) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity, FB_INTERSTITIAL_ID);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // The listener hears of the load before show() is called, so it can react, for
                // example by pausing work, before the ad covers the screen.
                listner.onAdsLoaded(ad);
                interstitialAd.show();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                listner.onAdsDismissed();
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // A failed load never shows anything and never calls onAdsDismissed. Callers
                // waiting for the ad to end must also handle this callback.
                listner.onAdsFailedToLoad(error.getErrorCode());
            }
        });
        interstitialAd.loadAd();
    }

    /** Loads a native ad into the layout; the listener hears whether it loaded. */
    public void displayFBNative(final Activity activity, final RelativeLayout layout, final OnAdsListner listner) {
        final NativeAd nativeAd = new NativeAd(activity, FB_NATIVE_ID);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // The rendered native view is appended to the layout, so each successful call adds
                // one more view. On error the layout is left untouched.
                layout.addView(NativeAdView.render(activity, nativeAd));
                listner.onAdsLoaded(ad);
            }

            @Override
            public void onError(Ad ad, AdError error) {
                listner.onAdsFailedToLoad(error.getErrorCode());
            }
        });
        nativeAd.loadAd();
    }
}
