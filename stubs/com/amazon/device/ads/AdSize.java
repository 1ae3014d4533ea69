// Stand-in for the Amazon Mobile Ads SDK's banner sizes (the SDK is not served here).
package com.amazon.device.ads;

public enum AdSize {
    SIZE_320x50,
    SIZE_300x250,
    SIZE_728x90
}
