/*
 * A Function shared through INSTANCE that passes its input to FunctionUtils.a and then returns
 * that same object reference.
 */
package app.ads.function;

import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.core.util.fi.FunctionUtils;

public final class IdentityFunction implements Function {
    public static final IdentityFunction INSTANCE = new IdentityFunction();

    @Override
    public final Object apply(Object o) {
        FunctionUtils.a(o);
        return o;
    }
}
