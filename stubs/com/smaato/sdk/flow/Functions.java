// Stand-in for the Smaato SDK flow library's function helpers (the SDK is not served here): an
// identity hook with nothing to do.
package com.smaato.sdk.flow;

public class Functions {

    public static void f(Object o) {
    }
}
