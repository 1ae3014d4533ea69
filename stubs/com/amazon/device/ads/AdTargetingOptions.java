// Stand-in for the Amazon Mobile Ads SDK's targeting options (the SDK is not served here).
package com.amazon.device.ads;

public class AdTargetingOptions {
    private boolean geoLocationEnabled;

    public void enableGeoLocation(boolean enabled) {
        geoLocationEnabled = enabled;
    }
}
