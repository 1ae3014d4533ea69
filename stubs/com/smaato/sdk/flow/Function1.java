// Stand-in for the Smaato SDK flow library's function (the SDK is not served here).
package com.smaato.sdk.flow;

public interface Function1 {
    Object apply(Object o) throws Throwable;
}
