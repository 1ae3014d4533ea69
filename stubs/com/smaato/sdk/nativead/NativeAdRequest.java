// Stand-in for the Smaato SDK's native ad request (the SDK is not served here).
package com.smaato.sdk.nativead;

public interface NativeAdRequest {
    String adSpaceId();

    boolean shouldReturnUrlsForImageAssets();
}
