// Stand-in for the Smaato SDK's two-argument function (the SDK is not served here).
package com.smaato.sdk.core.util.fi;

public interface BiFunction {
    Object apply(Object o, Object o1);
}
