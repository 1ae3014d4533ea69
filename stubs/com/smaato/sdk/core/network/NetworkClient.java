// Stand-in for the Smaato SDK's network client (the SDK is not served here): its error kinds.
package com.smaato.sdk.core.network;

public interface NetworkClient {

    enum Error {
        CANCELLED,
        IO_ERROR,
        NO_NETWORK_CONNECTION,
        TIMEOUT,
        GENERIC,
        IO_TOO_MANY_REDIRECTS
    }
}
