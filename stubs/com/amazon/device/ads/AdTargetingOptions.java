// Stand-in for the Amazon Mobile Ads SDK's targeting options (the SDK is not served here).
package com.amazon.device.ads;

public class AdTargetingOptions {
    public void enableGeoLocation(boolean enabled) {
    }
}
