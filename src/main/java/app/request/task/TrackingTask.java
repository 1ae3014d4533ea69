/*
 * Sends its JSON payload as a string to every registered tracker whose key is in the task's key
 * set, calling publishState with the weight, and then notifies the listener. It never skips
 * unchanged state and never writes to the JsonSource.
 */
package app.request.task;

import app.tracking.core.library.sdk.tracker.Tracker;
import app.tracking.core.library.sdk.registry.TrackerRegistry;

import java.util.HashSet;

import org.json.JSONObject;

public class TrackingTask extends KeyedTask {

    public TrackingTask(JsonSource jsonSource, HashSet<String> set, JSONObject json, double weight) {
        super(jsonSource, set, json, weight);
    }

    @Override
    public void deliver(String result) {
        // Tracking runs before super.deliver, so a TaskQueue listener starts the next task only
        // after publishing is done.
        track(result);
        super.deliver(result);
    }

    public String compute(Object... params) {
        return this.json.toString();
    }

    @Override
    public Object doInBackground(Object[] params) {
        return compute(params);
    }

    public final void track(String result) {
        TrackerRegistry registry = TrackerRegistry.getInstance();
        if (registry != null) {
            for (Tracker tracker : registry.getTrackers()) {
                if (this.keys.contains(tracker.getKey())) {
                    tracker.getPublisher().publishState(result, this.weight);
                }
            }
        }
    }

    @Override
    public void onPostExecute(Object result) {
        deliver((String) result);
    }
}
