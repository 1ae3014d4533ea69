package c.g.a.w;

import com.smaato.sdk.core.SmaatoSdk;
import com.smaato.sdk.core.ad.AdPresenterNameShaper;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

/**
 * Factory holding one name shaper; each get passes it to SmaatoSdk.c and returns that same object.
 */
public final class z implements ClassFactory {
    public final AdPresenterNameShaper a;

    public z(AdPresenterNameShaper a) {
        this.a = a;
    }

    @Override
    public final Object get(DiConstructor constructor) {
        AdPresenterNameShaper a = this.a;
        SmaatoSdk.c(a, constructor);
        return a;
    }
}
