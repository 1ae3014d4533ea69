package c.g.a.x;

import com.smaato.sdk.flow.Function1;
import com.smaato.sdk.flow.Functions;

/**
 * Shared function that calls Functions.f on the input and returns it unchanged.
 */
public final class d_2 implements Function1 {
    public static final d_2 a = new d_2();

    @Override
    public final Object apply(Object o) throws Throwable {
        Functions.f(o);
        return o;
    }
}
