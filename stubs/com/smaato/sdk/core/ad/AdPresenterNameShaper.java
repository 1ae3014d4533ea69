// Stand-in for the Smaato SDK's ad presenter name shaper (the SDK is not served here): used as a
// type.
package com.smaato.sdk.core.ad;

public class AdPresenterNameShaper {
}
