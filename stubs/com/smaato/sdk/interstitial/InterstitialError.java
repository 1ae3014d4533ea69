// Stand-in for the Smaato SDK's interstitial errors (the SDK is not served here).
package com.smaato.sdk.interstitial;

public enum InterstitialError {
    INVALID_REQUEST,
    INTERNAL_ERROR
}
