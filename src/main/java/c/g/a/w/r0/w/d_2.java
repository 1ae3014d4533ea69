package c.g.a.w.r0.w;

import com.smaato.sdk.core.network.execution.ErrorMapper;

/**
 * Error mapper that passes the exception through f0.c, which returns it unchanged.
 */
public final class d_2 implements ErrorMapper {
    public static final d_2 a = new d_2();

    @Override
    public final Object map(Exception e) {
        f0.c(e);
        return e;
    }
}
