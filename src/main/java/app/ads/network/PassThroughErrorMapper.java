package app.ads.network;

import com.smaato.sdk.core.network.execution.ErrorMapper;

/**
 * Error mapper that passes the exception through NetworkErrors.identity, which returns it unchanged.
 */
public final class PassThroughErrorMapper implements ErrorMapper {
    public static final PassThroughErrorMapper INSTANCE = new PassThroughErrorMapper();

    /**
     * Maps each exception to itself, so callers get the original object rather than an error code.
     */
    @Override
    public final Object map(Exception e) {
        NetworkErrors.identity(e);
        return e;
    }
}
