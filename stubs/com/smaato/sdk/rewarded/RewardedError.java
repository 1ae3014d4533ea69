// Stand-in for the Smaato SDK's rewarded ad errors (the SDK is not served here).
package com.smaato.sdk.rewarded;

public enum RewardedError {
    INVALID_REQUEST,
    INTERNAL_ERROR
}
