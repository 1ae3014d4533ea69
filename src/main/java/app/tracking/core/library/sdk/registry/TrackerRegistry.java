package app.tracking.core.library.sdk.registry;

import app.tracking.core.library.sdk.tracker.Tracker;

import java.util.ArrayList;
import java.util.List;

/**
 * The process-wide list of trackers that tasks publish to; the library's caller registers them.
 */
public class TrackerRegistry {
    private static final TrackerRegistry INSTANCE = new TrackerRegistry();

    private final List<Tracker> trackers = new ArrayList<>();

    public static TrackerRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Tracker tracker) {
        trackers.add(tracker);
    }

    /**
     * Returns the stored list itself, so later registrations show through and changes by a caller
     * alter the registry.
     */
    public List<Tracker> getTrackers() {
        return trackers;
    }
}
