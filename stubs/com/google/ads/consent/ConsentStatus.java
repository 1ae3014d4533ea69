// Stand-in for ConsentStatus of the Google Mobile Ads consent SDK (com.google.android.ads.consent), which no registry here serves.
package com.google.ads.consent;

public enum ConsentStatus {
    PERSONALIZED,
    NON_PERSONALIZED,
    UNKNOWN
}
