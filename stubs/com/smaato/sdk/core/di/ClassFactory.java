// Stand-in for the Smaato SDK's dependency factory (the SDK is not served here).
package com.smaato.sdk.core.di;

public interface ClassFactory {
    Object get(DiConstructor constructor);
}
