// Stand-in for the Amazon Mobile Ads SDK's ad (the SDK is not served here): what listeners are told
// about.
package com.amazon.device.ads;

public interface Ad {
}
