/*
 * A BiFunction shared through INSTANCE: it casts its arguments to a Verification and a HashMap,
 * passes both to VerificationResourceMapper.a, and returns the same map object it received.
 */
package app.ads.function;

import com.smaato.sdk.core.util.fi.BiFunction;
import com.smaato.sdk.video.ad.VerificationResourceMapper;
import com.smaato.sdk.video.vast.model.Verification;

import java.util.HashMap;

public final class VerificationMapperFunction implements BiFunction {
    public static final VerificationMapperFunction INSTANCE = new VerificationMapperFunction();

    @Override
    public final Object apply(Object o, Object o1) {
        Verification verification = (Verification) o;
        HashMap map = (HashMap) o1;
        VerificationResourceMapper.a(verification, map);
        return map;
    }
}
