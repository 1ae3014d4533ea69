/*
 * Publishes the JSON only when RequestChecker finds it differs from the shared JsonSource. In that
 * case the background step stores it as the source's state and returns its text; otherwise it
 * returns null. On delivery, a non-empty result goes to matching trackers through updateState.
 */
package app.request.task;

import android.text.TextUtils;

import app.tracking.core.library.sdk.tracker.Tracker;
import app.tracking.core.library.sdk.registry.TrackerRegistry;
import app.tracking.core.library.sdk.util.RequestChecker;

import java.util.HashSet;

import org.json.JSONObject;

public class ValidatedTrackingTask extends KeyedTask {

    public ValidatedTrackingTask(CallbackTask.JsonSource jsonSource, HashSet<String> set, JSONObject json, double weight) {
        super(jsonSource, set, json, weight);
    }

    @Override
    public void deliver(String result) {
        // A null result from unchanged state skips tracking but still reaches super, so the queue
        // moves on.
        if (!TextUtils.isEmpty(result)) {
            track(result);
        }
        super.deliver(result);
    }

    public String compute(Object... params) {
        // unchanged state: nothing to deliver
        if (RequestChecker.matches(this.json, this.source.getJson())) {
            return null;
        }
        // Saved before returning, so the next task compares against this payload.
        this.source.setJson(this.json);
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
                    tracker.getPublisher().updateState(result, this.weight);
                }
            }
        }
    }

    @Override
    public void onPostExecute(Object result) {
        deliver((String) result);
    }
}
