// Stand-in for the Smaato SDK's entry point (the SDK is not served here): a factory hook with
// nothing to do.
package com.smaato.sdk.core;

import com.smaato.sdk.core.ad.AdPresenterNameShaper;
import com.smaato.sdk.core.di.DiConstructor;

public class SmaatoSdk {

    public static void c(AdPresenterNameShaper nameShaper, DiConstructor constructor) {
    }
}
