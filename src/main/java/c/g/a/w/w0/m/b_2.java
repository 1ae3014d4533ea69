package c.g.a.w.w0.m;

import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.core.util.fi.FunctionUtils;

/**
 * Stateless shared function that calls FunctionUtils.a and returns its input unchanged.
 */
public final class b_2 implements Function {
    public static final b_2 a = new b_2();

    @Override
    public final Object apply(Object o) {
        FunctionUtils.a(o);
        return o;
    }
}
