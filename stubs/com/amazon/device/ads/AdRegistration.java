// Stand-in for the Amazon Mobile Ads SDK's app registration (the SDK is not served here): the app
// key and app context that ad loads need.
package com.amazon.device.ads;

import android.content.Context;

public class AdRegistration {
    static String appKey;
    static Context appContext;

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void registerApp(Context context) {
        appContext = context;
    }
}
