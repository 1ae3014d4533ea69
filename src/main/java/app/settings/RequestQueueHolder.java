package app.settings;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Lazily created, process-wide holder of one Volley queue. Only the first caller's context is
 * used; later contexts are ignored.
 */
public class RequestQueueHolder {
  public static RequestQueueHolder instance;
  public RequestQueue requestQueue;
  public static Context appContext;

  public RequestQueueHolder(Context context) {
    // Static, so it is replaced whenever a new holder is built. Only the application context is
    // kept, so an Activity passed in is not held for the life of the process.
    appContext = context.getApplicationContext();
    requestQueue = getRequestQueue();
  }

  public static synchronized RequestQueueHolder getInstance(Context context) {
    if (null == instance) {
      instance = new RequestQueueHolder(context);
    }
    return instance;
  }

  /**
   * Behaves the same as getInstance.
   */
  public static synchronized RequestQueueHolder getInstanceOrCreate(Context context) {
    if (null == instance) {
      instance = new RequestQueueHolder(context);
    }
    return instance;
  }

  public RequestQueue getRequestQueue() {
    if (requestQueue == null) {
      // getApplicationContext() is key, it keeps you from leaking the
      // Activity or BroadcastReceiver if someone passes one in.
      requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
    }
    return requestQueue;
  }

  public <T> void addToRequestQueue(Request<T> req) {
    getRequestQueue().add(req);
  }
}
