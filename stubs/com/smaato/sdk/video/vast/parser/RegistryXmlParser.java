// Stand-in for the Smaato SDK video module's VAST parser registry (the SDK is not served here): a
// hook with nothing to do.
package com.smaato.sdk.video.vast.parser;

public class RegistryXmlParser {

    public static void a(String name) {
    }
}
