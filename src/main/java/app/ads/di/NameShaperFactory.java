/*
 * Supplies one fixed AdPresenterNameShaper to the dependency-injection container: each get call
 * first passes the stored shaper and the calling DiConstructor to SmaatoSdk.c, then returns that
 * same shaper object.
 */
package app.ads.di;

import com.smaato.sdk.core.SmaatoSdk;
import com.smaato.sdk.core.ad.AdPresenterNameShaper;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

public final class NameShaperFactory implements ClassFactory {
    public final AdPresenterNameShaper nameShaper;

    public NameShaperFactory(AdPresenterNameShaper nameShaper) {
        this.nameShaper = nameShaper;
    }

    @Override
    public final Object get(DiConstructor constructor) {
        SmaatoSdk.c(nameShaper, constructor);
        return nameShaper;
    }
}
