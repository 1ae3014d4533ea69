/*
 * A Disposable with no state, shared through INSTANCE: dispose calls ExpirationCheckerImpl.b with
 * no arguments, and addTo hands this object and the collection to DisposableDefaults.addTo.
 */
package app.ads.disposable;

import com.smaato.sdk.ad.ExpirationCheckerImpl;
import com.smaato.sdk.util.Disposable;

import java.util.Collection;

public final class ExpirationCheckDisposable implements Disposable {
    public static final ExpirationCheckDisposable INSTANCE = new ExpirationCheckDisposable();

    @Override
    public void addTo(Collection collection) {
        DisposableDefaults.addTo(this, collection);
    }

    @Override
    public final void dispose() {
        ExpirationCheckerImpl.b();
    }
}
