/*
 * Holds one Views$1 callback and one View, both fixed at construction; dispose passes that view to
 * callback.b, and addTo hands this object and the collection to DisposableDefaults.addTo.
 */
package app.ads.disposable;

import android.view.View;

import com.smaato.sdk.util.Disposable;
import com.smaato.sdk.view.Views$1;

import java.util.Collection;

public final class FirstViewsCallbackDisposable implements Disposable {
    public final Views$1 callback;
    public final View view;

    public FirstViewsCallbackDisposable(Views$1 callback, View view) {
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void addTo(Collection collection) {
        DisposableDefaults.addTo(this, collection);
    }

    @Override
    public final void dispose() {
        callback.b(view);
    }
}
