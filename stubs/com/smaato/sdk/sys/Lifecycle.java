// Stand-in for the Smaato SDK's lifecycle handle (the SDK is not served here): what ad loads are tied
// to, with the observer callbacks the project's defaults implement.
package com.smaato.sdk.sys;

public class Lifecycle {

    public interface Observer {
        void onCreate(Lifecycle lifecycle);

        void onStart(Lifecycle lifecycle);

        void onResume(Lifecycle lifecycle);

        void onPause(Lifecycle lifecycle);

        void onStop(Lifecycle lifecycle);

        void onDestroy(Lifecycle lifecycle);
    }
}
