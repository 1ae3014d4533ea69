// Stand-in for the Smaato SDK flow library (the SDK is not served here): an error hook with nothing
// to do.
package com.smaato.sdk.flow;

public class Flow {

    public static void a(Throwable throwable) {
    }
}
