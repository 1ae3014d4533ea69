// Stand-in for the Smaato SDK video module's function helpers (the SDK is not served here): an
// identity hook with nothing to do.
package com.smaato.sdk.video.fi;

public class CheckedFunctionUtils {

    public static void c(Object o) {
    }
}
