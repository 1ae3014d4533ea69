package c.g.a.u;

import app.ads.disposable.DisposableDefaults;

import com.smaato.sdk.ad.ExpirationCheckerImpl;
import com.smaato.sdk.util.Disposable;

import java.util.Collection;

/**
 * Stateless shared disposable whose dispose only calls the static ExpirationCheckerImpl.b hook.
 */
public final class c_2 implements Disposable {
    public static final c_2 a = new c_2();

    @Override
    public void addTo(Collection collection) {
        DisposableDefaults.$default$addTo(this, collection);
    }

    @Override
    public final void dispose() {
        ExpirationCheckerImpl.b();
    }
}
