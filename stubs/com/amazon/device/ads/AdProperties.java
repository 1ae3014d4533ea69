// Stand-in for the Amazon Mobile Ads SDK's loaded ad properties (the SDK is not served here).
package com.amazon.device.ads;

public class AdProperties {
}
