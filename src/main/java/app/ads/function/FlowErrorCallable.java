/*
 * Callable that passes the held throwable to Flow.a and then returns that same throwable, so call
 * yields exactly the object it was constructed with.
 */
package app.ads.function;

import com.smaato.sdk.flow.Flow;

import java.util.concurrent.Callable;

public final class FlowErrorCallable implements Callable {
    public final Throwable throwable;

    public FlowErrorCallable(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public final Object call() throws Exception {
        Flow.a(throwable);
        return throwable;
    }
}
