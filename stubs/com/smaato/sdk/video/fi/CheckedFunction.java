// Stand-in for the Smaato SDK video module's checked function (the SDK is not served here).
package com.smaato.sdk.video.fi;

public interface CheckedFunction {
    Object apply(Object o) throws Exception;
}
