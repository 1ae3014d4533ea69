// Stand-in for the Smaato SDK's function helpers (the SDK is not served here): an identity hook with
// nothing to do.
package com.smaato.sdk.core.util.fi;

public class FunctionUtils {

    public static void a(Object o) {
    }
}
