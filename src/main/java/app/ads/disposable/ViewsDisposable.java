/*
 * A stateless Disposable shared through INSTANCE: dispose calls Views.a with no arguments, and
 * addTo hands this object and the collection to DisposableDefaults.addTo.
 */
package app.ads.disposable;

import com.smaato.sdk.util.Disposable;
import com.smaato.sdk.view.Views;

import java.util.Collection;

public final class ViewsDisposable implements Disposable {
    public static final ViewsDisposable INSTANCE = new ViewsDisposable();

    @Override
    public void addTo(Collection collection) {
        DisposableDefaults.addTo(this, collection);
    }

    @Override
    public final void dispose() {
        Views.a();
    }
}
