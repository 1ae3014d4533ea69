package app.ads.lifecycle;

import com.smaato.sdk.sys.Lifecycle;

/**
 * Default implementations of the {@link Lifecycle.Observer} callbacks. All implementations are empty.
 */
public final class LifecycleObserverDefaults {

    /**
     * Each method takes the observer as _this in place of an interface default method. None has
     * any effect, so observers override only the callbacks they need.
     */
    public static void $default$onCreate(final Lifecycle.Observer _this, final Lifecycle lifecycle) {
        // by default, do nothing
    }

    public static void $default$onStart(final Lifecycle.Observer _this, final Lifecycle lifecycle) {
        // by default, do nothing
    }

    public static void $default$onResume(final Lifecycle.Observer _this, final Lifecycle lifecycle) {
        // by default, do nothing
    }

    public static void $default$onPause(final Lifecycle.Observer _this, final Lifecycle lifecycle) {
        // by default, do nothing
    }

    public static void $default$onStop(final Lifecycle.Observer _this, final Lifecycle lifecycle) {
        // by default, do nothing
    }

    public static void $default$onDestroy(final Lifecycle.Observer _this, final Lifecycle lifecycle) {
        // by default, do nothing
    }
}
