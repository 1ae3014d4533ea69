package app.ads.disposable;

/**
 * check accepts null for either argument and never throws.
 */
public final class ObjectCheck {

    // Does nothing with its arguments.
    public static void check(Object nonNull, Object message) {
    }
}
