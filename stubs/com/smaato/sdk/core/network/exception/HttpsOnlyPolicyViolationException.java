// Stand-in for a Smaato SDK network exception (the SDK is not served here).
package com.smaato.sdk.core.network.exception;

public class HttpsOnlyPolicyViolationException extends Exception {
}
