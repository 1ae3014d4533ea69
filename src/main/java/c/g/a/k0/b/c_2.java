package c.g.a.k0.b;

import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;

/**
 * Shared stateless instance that passes the input to CheckedFunctionUtils.c and returns it
 * unchanged.
 */
public final class c_2 implements CheckedFunction {
    public static final c_2 a = new c_2();

    @Override
    public final Object apply(Object o) throws Exception {
        CheckedFunctionUtils.c(o);
        return o;
    }
}
