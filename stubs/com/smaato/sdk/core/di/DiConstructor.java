// Stand-in for the Smaato SDK's dependency container (the SDK is not served here): used as a type.
package com.smaato.sdk.core.di;

public class DiConstructor {
}
