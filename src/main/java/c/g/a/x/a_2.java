package c.g.a.x;

import com.smaato.sdk.flow.Flow;

import java.util.concurrent.Callable;

/**
 * Callable holding one throwable; call passes it to Flow.a and returns the same throwable.
 */
public final class a_2 implements Callable {
    public final Throwable a;

    public a_2(Throwable a) {
        this.a = a;
    }

    @Override
    public final Object call() throws Exception {
        Throwable a = this.a;
        Flow.a(a);
        return a;
    }
}
