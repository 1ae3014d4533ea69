/*
 * Supplies one fixed Application to the dependency-injection container: each get call first hands
 * that application and the calling DiConstructor to SmaatoInstance.v, then returns the same stored
 * instance.
 */
package app.ads.di;

import android.app.Application;

import com.smaato.sdk.core.SmaatoInstance;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

public final class ApplicationFactory implements ClassFactory {
    public final Application application;

    public ApplicationFactory(Application application) {
        this.application = application;
    }

    @Override
    public final Object get(DiConstructor constructor) {
        SmaatoInstance.v(application, constructor);
        return application;
    }
}
