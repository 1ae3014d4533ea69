// Stand-in for the Smaato SDK's leak protection (the SDK is not served here): a hook with nothing to
// do.
package com.smaato.sdk.core.util.memory;

public class LeakProtectionImpl {

    public void b() {
    }
}
