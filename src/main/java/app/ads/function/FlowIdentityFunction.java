/*
 * A Function1 shared through INSTANCE that passes its input to Functions.f and then returns that
 * same object reference; anything f throws propagates out of apply.
 */
package app.ads.function;

import com.smaato.sdk.flow.Function1;
import com.smaato.sdk.flow.Functions;

public final class FlowIdentityFunction implements Function1 {
    public static final FlowIdentityFunction INSTANCE = new FlowIdentityFunction();

    @Override
    public final Object apply(Object o) throws Throwable {
        Functions.f(o);
        return o;
    }
}
