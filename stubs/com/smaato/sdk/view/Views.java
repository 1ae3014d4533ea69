// Stand-in for the Smaato SDK's view helpers (the SDK is not served here): a dispose hook with
// nothing to do. It must hold no inner or anonymous classes: Views$1 and Views$2 are top-level.
package com.smaato.sdk.view;

public class Views {

    public static void a() {
    }
}
