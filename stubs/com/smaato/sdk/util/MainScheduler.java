// Stand-in for the Smaato SDK's main-thread scheduler (the SDK is not served here): c removes a
// posted task from the Handler it is built on.
package com.smaato.sdk.util;

import android.os.Handler;

public class MainScheduler {
    private final Handler handler;

    public MainScheduler(Handler handler) {
        this.handler = handler;
    }

    public void c(Runnable task) {
        handler.removeCallbacks(task);
    }
}
