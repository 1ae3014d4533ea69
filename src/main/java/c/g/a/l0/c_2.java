package c.g.a.l0;

import app.ads.disposable.DisposableDefaults;

import com.smaato.sdk.util.Disposable;
import com.smaato.sdk.view.Views;

import java.util.Collection;

/**
 * Stateless shared disposable whose dispose only calls the static Views.a hook.
 */
public final class c_2 implements Disposable {
    public static final c_2 a = new c_2();

    @Override
    public void addTo(Collection collection) {
        DisposableDefaults.$default$addTo(this, collection);
    }

    @Override
    public final void dispose() {
        Views.a();
    }
}
