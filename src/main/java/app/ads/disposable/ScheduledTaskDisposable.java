/*
 * Wraps a ScheduledFuture as a Disposable; unlike FutureDisposable, dispose passes the future to
 * AsyncScheduler.b rather than AsyncScheduler.a.
 */
package app.ads.disposable;

import com.smaato.sdk.util.AsyncScheduler;
import com.smaato.sdk.util.Disposable;

import java.util.Collection;
import java.util.concurrent.ScheduledFuture;

public final class ScheduledTaskDisposable implements Disposable {

    public final ScheduledFuture future;

    public ScheduledTaskDisposable(ScheduledFuture future) {
        this.future = future;
    }

    @Override
    public void addTo(Collection collection) {
        // A null collection throws NullPointerException in DisposableDefaults.
        DisposableDefaults.addTo(this, collection);
    }

    @Override
    public final void dispose() {
        AsyncScheduler.b(future);
    }
}
