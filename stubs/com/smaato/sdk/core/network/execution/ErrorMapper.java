// Stand-in for the Smaato SDK's network error mapper (the SDK is not served here); STANDARD maps
// through the project's c.g.a.w.r0.w.f0.a.
package com.smaato.sdk.core.network.execution;

import c.g.a.w.r0.w.f0;

import com.smaato.sdk.core.network.NetworkClient;

public interface ErrorMapper<T> {
    ErrorMapper<NetworkClient.Error> STANDARD = f0::a;

    T map(Exception e);
}
