// Stand-in for the Smaato SDK's network error mapper (the SDK is not served here); STANDARD maps
// through the project's NetworkErrors.toError.
package com.smaato.sdk.core.network.execution;

import app.ads.network.NetworkErrors;

import com.smaato.sdk.core.network.NetworkClient;

public interface ErrorMapper<T> {
    ErrorMapper<NetworkClient.Error> STANDARD = NetworkErrors::toError;

    T map(Exception e);
}
