package app.ads.disposable;

import com.smaato.sdk.util.Disposable;

import java.util.Collection;
import java.util.Objects;

/**
 * Default implementation of {@link Disposable#addTo} for implementations of that interface.
 */
public final class DisposableDefaults {

    public static void addTo(final Disposable disposable, final Collection disposables) {
        // A null collection fails here with this message. Duplicates follow the collection's own
        // add rules.
        Objects.requireNonNull(disposables, "'disposables' specified as non-null is null");
        disposables.add(disposable);
    }
}
