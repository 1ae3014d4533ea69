/*
 * Adds a key set, a JSON payload and a weight to a callback task; the set is copied, so later
 * edits by the caller don't reach it.
 */
package app.request.task;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class KeyedTask extends CallbackTask {
    public final HashSet<String> keys;
    public final JSONObject json;
    public final double weight;

    public KeyedTask(JsonSource jsonSource, HashSet<String> set, JSONObject json, double weight) {
        super(jsonSource);
        this.keys = new HashSet(set);
        this.json = json;
        this.weight = weight;
    }
}
