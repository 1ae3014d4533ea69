// Stand-in for the Smaato SDK's lifecycle factory (the SDK is not served here).
package com.smaato.sdk.sys;

import android.app.Activity;

public class Lifecycling {

    /**
     * The activity is ignored in this stub, unlike the Smaato SDK.
     */
    public static Lifecycle of(Activity activity) {
        return new Lifecycle();
    }
}
