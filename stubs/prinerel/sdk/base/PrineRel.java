// Stand-in for the PrineRel ad mediation SDK's entry point (the SDK is not served here): keeps the
// configuration given to init and the context/activity the network adapters use.
package prinerel.sdk.base;

import android.app.Activity;
import android.content.Context;

import prinerel.sdk.listener.PrineRelInitListener;

public class PrineRel {
    private static final int INIT_FAILED_NO_CONTEXT = 1;

    private static PrineRel instance;

    private PrineRelConfiguration configuration;
    // The most recent context and activity handed over, by init or by an ad object.
    private Context context;
    private Activity activity;

    public static synchronized PrineRel getInstance() {
        if (instance == null) {
            instance = new PrineRel();
        }
        return instance;
    }

    public void init(PrineRelConfiguration configuration, PrineRelInitListener listener) {
        if (configuration == null || configuration.getContext() == null) {
            if (listener != null) {
                listener.onInitFailed(INIT_FAILED_NO_CONTEXT);
            }
            return;
        }
        this.configuration = configuration;
        context = configuration.getContext();
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (listener != null) {
            listener.onInitCompleted();
        }
    }

    public PrineRelConfiguration getConfiguration() {
        return configuration;
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }

    /** Called by PrineRelView and PrineRelInterstitial with the activity they serve. */
    public void setActivity(Activity activity) {
        this.activity = activity;
        context = activity;
    }
}
