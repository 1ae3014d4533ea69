/*
 * Clears the shared JSON to null in the background and delivers null, so only the listener is
 * notified.
 */
package app.request.task;

public class NoopTask extends CallbackTask {

    public NoopTask(JsonSource jsonSource) {
        super(jsonSource);
    }

    public String compute(Object... params) {
        this.source.setJson(null);
        return null;
    }

    @Override
    public Object doInBackground(Object[] params) {
        return compute(params);
    }
}
