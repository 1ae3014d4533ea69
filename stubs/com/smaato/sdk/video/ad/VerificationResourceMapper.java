// Stand-in for the Smaato SDK video module's verification mapper (the SDK is not served here): a
// verification holds no resources here, so nothing is added to the map.
package com.smaato.sdk.video.ad;

import com.smaato.sdk.video.vast.model.Verification;

import java.util.Map;

public class VerificationResourceMapper {

    public static void a(Verification verification, Map map) {
    }
}
