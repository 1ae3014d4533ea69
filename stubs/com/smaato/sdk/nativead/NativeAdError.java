// Stand-in for the Smaato SDK's native ad load errors (the SDK is not served here).
package com.smaato.sdk.nativead;

public enum NativeAdError {
    INVALID_REQUEST
}
