package app.tracking.core.library.sdk.registry;

import app.tracking.core.library.sdk.tracker.Tracker;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The process-wide list of trackers that tasks publish to.
 */
public class TrackerRegistry {
    private static final TrackerRegistry INSTANCE = new TrackerRegistry();

    /**
     * Copy-on-write, so a task iterating on the main thread never sees a registration made
     * meanwhile on another thread half done.
     */
    private final List<Tracker> trackers = new CopyOnWriteArrayList<>();

    public static TrackerRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Trackers are kept in registration order; registering the same one twice makes it receive
     * each state twice.
     */
    public void register(Tracker tracker) {
        trackers.add(tracker);
    }

    /** A read-only view: register is the only way in. */
    public List<Tracker> getTrackers() {
        return Collections.unmodifiableList(trackers);
    }
}
