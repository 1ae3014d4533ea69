package c.g.a.l0;

import android.view.View;

import app.ads.disposable.DisposableDefaults;

import com.smaato.sdk.util.Disposable;
import com.smaato.sdk.view.Views$1;

import java.util.Collection;

/**
 * Disposable bound to one view; disposing forwards that view to the captured Views$1 callback's b
 * method.
 */
public final class a_2 implements Disposable {
    public final Views$1 a;
    public final View b;

    public a_2(Views$1 a, View b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void addTo(Collection collection) {
        DisposableDefaults.$default$addTo(this, collection);
    }

    @Override
    public final void dispose() {
        a.b(b);
    }
}
