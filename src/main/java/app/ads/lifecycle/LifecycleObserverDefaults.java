package app.ads.lifecycle;

import com.smaato.sdk.sys.Lifecycle;

/**
 * Default implementations of the {@link Lifecycle.Observer} callbacks. All implementations are empty.
 */
public final class LifecycleObserverDefaults {

    /**
     * Each method takes the observer as its first argument in place of an interface default
     * method. None has any effect, so observers override only the callbacks they need.
     */
    public static void onCreate(final Lifecycle.Observer observer, final Lifecycle lifecycle) {
        // by default, do nothing
    }

    public static void onStart(final Lifecycle.Observer observer, final Lifecycle lifecycle) {
        // by default, do nothing
    }

    public static void onResume(final Lifecycle.Observer observer, final Lifecycle lifecycle) {
        // by default, do nothing
    }

    public static void onPause(final Lifecycle.Observer observer, final Lifecycle lifecycle) {
        // by default, do nothing
    }

    public static void onStop(final Lifecycle.Observer observer, final Lifecycle lifecycle) {
        // by default, do nothing
    }

    public static void onDestroy(final Lifecycle.Observer observer, final Lifecycle lifecycle) {
        // by default, do nothing
    }
}
