// Stand-in for the Smaato SDK's disposable (the SDK is not served here).
package com.smaato.sdk.util;

import java.util.Collection;

public interface Disposable {
    void addTo(Collection collection);

    void dispose();
}
