package app.tracking.core.library.sdk.tracker;

/**
 * A tracker is known by its key. Tasks whose key set holds that key hand their state to its
 * publisher, which the library's caller supplies.
 */
public class Tracker {
    private final String key;
    private final Publisher publisher;

    /**
     * Neither argument is checked for null, and nothing here stops two trackers from using the
     * same key.
     */
    public Tracker(String key, Publisher publisher) {
        this.key = key;
        this.publisher = publisher;
    }

    public String getKey() {
        return key;
    }

    public Publisher getPublisher() {
        return publisher;
    }

    /**
     * Receives the state as a JSON string. publishState comes from TrackingTask on every run;
     * updateState comes from ValidatedTrackingTask only when the state changed.
     */
    public interface Publisher {
        void publishState(String json, double weight);

        void updateState(String json, double weight);
    }
}
