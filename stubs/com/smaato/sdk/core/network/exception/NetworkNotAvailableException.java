// Stand-in for a Smaato SDK network exception (the SDK is not served here): no network is an I/O
// failure.
package com.smaato.sdk.core.network.exception;

import java.io.IOException;

public class NetworkNotAvailableException extends IOException {
}
