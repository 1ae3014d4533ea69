// Stand-in for the Smaato SDK's one-argument function (the SDK is not served here).
package com.smaato.sdk.core.util.fi;

public interface Function {
    Object apply(Object o);
}
