/*
 * Pairs a MainScheduler with a Runnable as a Disposable, so dispose passes the same task back to
 * the scheduler's c method.
 */
package app.ads.disposable;

import com.smaato.sdk.util.Disposable;
import com.smaato.sdk.util.MainScheduler;

import java.util.Collection;

public final class MainThreadTaskDisposable implements Disposable {

    public final MainScheduler scheduler;
    public final Runnable task;

    public MainThreadTaskDisposable(MainScheduler scheduler, Runnable task) {
        this.scheduler = scheduler;
        this.task = task;
    }

    @Override
    public void addTo(Collection collection) {
        // A null collection throws NullPointerException in DisposableDefaults before anything is
        // added.
        DisposableDefaults.addTo(this, collection);
    }

    @Override
    public final void dispose() {
        scheduler.c(task);
    }
}
