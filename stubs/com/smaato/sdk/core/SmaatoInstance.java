// Stand-in for the Smaato SDK's instance (the SDK is not served here): a factory hook with nothing
// to do.
package com.smaato.sdk.core;

import android.app.Application;

import com.smaato.sdk.core.di.DiConstructor;

public class SmaatoInstance {

    public static void v(Application application, DiConstructor constructor) {
    }
}
