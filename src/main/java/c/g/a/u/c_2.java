package c.g.a.u;

import c.g.a.j0.i_2;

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
        i_2.$default$addTo(this, collection);
    }

    @Override
    public final void dispose() {
        ExpirationCheckerImpl.b();
    }
}
