// Stand-in for the Smaato SDK video module's VAST verification (the SDK is not served here): used as
// a type.
package com.smaato.sdk.video.vast.model;

public class Verification {
}
