// Stand-in for the Smaato SDK's network layer exception (the SDK is not served here): an error kind
// with the exception that caused it.
package com.smaato.sdk.core.network.execution;

import com.smaato.sdk.core.network.NetworkClient;

public class NetworkLayerException extends Exception {
    private final NetworkClient.Error errorType;

    public NetworkLayerException(NetworkClient.Error errorType, Exception cause) {
        super(cause);
        this.errorType = errorType;
    }

    public NetworkClient.Error getErrorType() {
        return errorType;
    }
}
