/*
 * Wraps a ScheduledFuture as a Disposable, so dispose hands that same future to AsyncScheduler.a.
 */
package app.ads.disposable;

import com.smaato.sdk.util.AsyncScheduler;
import com.smaato.sdk.util.Disposable;

import java.util.Collection;
import java.util.concurrent.ScheduledFuture;

/**
 * A disposable which disposes an associated future.
 */
public final class FutureDisposable implements Disposable {

    public final ScheduledFuture future;

    public FutureDisposable(ScheduledFuture future) {
        this.future = future;
    }

    @Override
    public void addTo(Collection collection) {
        // DisposableDefaults throws NullPointerException on a null collection; whether duplicates
        // are kept depends on the collection's own add.
        DisposableDefaults.addTo(this, collection);
    }

    @Override
    public final void dispose() {
        AsyncScheduler.a(future);
    }
}
