/*
 * Runnable that holds one LeakProtectionImpl, given at construction, and on each run invokes that
 * instance's b method on whatever thread executes the task.
 */
package app.ads.memory;

import com.smaato.sdk.core.util.memory.LeakProtectionImpl;

public final class LeakProtectionTask implements Runnable {
    public final LeakProtectionImpl leakProtection;

    public LeakProtectionTask(LeakProtectionImpl leakProtection) {
        this.leakProtection = leakProtection;
    }

    @Override
    public final void run() {
        leakProtection.b();
        throw null;
    }
}
