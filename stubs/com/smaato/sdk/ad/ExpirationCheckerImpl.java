// Stand-in for the Smaato SDK's ad expiration checker (the SDK is not served here): a dispose hook
// with nothing to do.
package com.smaato.sdk.ad;

public class ExpirationCheckerImpl {

    public static void b() {
    }
}
