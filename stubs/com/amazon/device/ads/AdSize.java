// Stand-in for the Amazon Mobile Ads SDK's banner sizes (the SDK is not served here): width and
// height in dips.
package com.amazon.device.ads;

public enum AdSize {
    SIZE_320x50(320, 50),
    SIZE_300x250(300, 250),
    SIZE_728x90(728, 90);

    public final int width;
    public final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
