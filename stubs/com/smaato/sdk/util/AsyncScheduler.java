// Stand-in for the Smaato SDK's background scheduler hooks (the SDK is not served here): both cancel
// the given future.
package com.smaato.sdk.util;

import java.util.concurrent.ScheduledFuture;

public class AsyncScheduler {

    public static void a(ScheduledFuture future) {
        cancel(future);
    }

    public static void b(ScheduledFuture future) {
        cancel(future);
    }

    private static void cancel(ScheduledFuture future) {
        if (future != null) {
            future.cancel(true);
        }
    }
}
