/*
 * A CheckedFunction shared through INSTANCE that passes its input to CheckedFunctionUtils.c, then
 * returns that same object reference; any exception from c propagates out of apply.
 */
package app.ads.function;

import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;

public final class CheckedIdentityFunction implements CheckedFunction {
    public static final CheckedIdentityFunction INSTANCE = new CheckedIdentityFunction();

    @Override
    public final Object apply(Object o) throws Exception {
        CheckedFunctionUtils.c(o);
        return o;
    }
}
