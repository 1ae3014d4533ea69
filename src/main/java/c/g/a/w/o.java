package c.g.a.w;

import android.app.Application;

import com.smaato.sdk.core.SmaatoInstance;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

/**
 * Factory holding one Application; every get call runs SmaatoInstance.v and returns that same
 * instance.
 */
public final class o implements ClassFactory {
    public final Application a;

    public o(Application a) {
        this.a = a;
    }

    @Override
    public final Object get(DiConstructor constructor) {
        Application a = this.a;
        SmaatoInstance.v(a, constructor);
        return a;
    }
}
