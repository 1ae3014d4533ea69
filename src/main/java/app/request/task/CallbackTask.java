/*
 * Base for background jobs that share one JsonSource. onPostExecute casts the background result to
 * String and hands it to deliver, which tells the listener the task is done. Subclasses override
 * deliver and then call super so the listener still runs.
 */
package app.request.task;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class CallbackTask extends AsyncTask {
    public TaskListener listener;
    public final JsonSource source;

    public CallbackTask(JsonSource jsonSource) {
        this.source = jsonSource;
    }

    public void setListener(TaskListener taskListener) {
        this.listener = taskListener;
    }

    public void deliver(String json) {
        TaskListener taskListener = this.listener;
        if (taskListener != null) {
            taskListener.onTaskFinished(this);
        }
    }

    public void executeOn(ThreadPoolExecutor executor) {
        executeOnExecutor(executor);
    }

    @Override
    public void onPostExecute(Object obj) {
        // Requires doInBackground to return a String or null.
        deliver((String) obj);
    }

    public interface JsonSource {
        void setJson(JSONObject json);
        JSONObject getJson();
    }

    public interface TaskListener {
        void onTaskFinished(CallbackTask task);
    }
}
