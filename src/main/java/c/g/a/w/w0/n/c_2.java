package c.g.a.w.w0.n;

import com.smaato.sdk.core.util.memory.LeakProtectionImpl;

/**
 * Runs LeakProtectionImpl.b, then always throws a NullPointerException through throw null.
 */
public final class c_2 implements Runnable {
    public final LeakProtectionImpl a;

    public c_2(LeakProtectionImpl a) {
        this.a = a;
    }

    @Override
    public final void run() {
        a.b();
        throw null;
    }
}
