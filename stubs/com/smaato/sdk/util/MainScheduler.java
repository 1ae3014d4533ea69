// Stand-in for the Smaato SDK's main-thread scheduler (the SDK is not served here): c removes a
// posted task from its main-looper Handler.
package com.smaato.sdk.util;

import android.os.Handler;
import android.os.Looper;

public class MainScheduler {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void c(Runnable task) {
        handler.removeCallbacks(task);
    }
}
