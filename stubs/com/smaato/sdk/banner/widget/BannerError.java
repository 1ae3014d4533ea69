// Stand-in for the Smaato SDK's banner load errors (the SDK is not served here).
package com.smaato.sdk.banner.widget;

public enum BannerError {
    INVALID_REQUEST
}
