// Stand-in for the PrineRel ad mediation SDK's interstitial (the SDK is not served here): it loads
// one zone through the project's Smaato full-screen adapter and reports to the app's listener.
package prinerel.sdk;

import android.app.Activity;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelResponseItem;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.listener.PrineRelAdListener;
import prinerel.sdk.networkadapter.PrineRelSmaatoFullScreenAdapter;

import java.lang.ref.WeakReference;

public class PrineRelInterstitial {
    private static final String NETWORK_NAME = "Smaato";
    // Position of the network in the waterfall; Smaato is the only one.
    private static final int NETWORK_PRIORITY = 0;
    private static final int ERROR_NO_FILL = 1;

    private final WeakReference<Activity> activityReference;
    private final String zoneId;
    private final PrineRelAdListener listener;
    private PrineRelSmaatoFullScreenAdapter adapter;
    private boolean loaded;

    public PrineRelInterstitial(Activity activity, String zoneId, PrineRelAdListener listener) {
        this.activityReference = new WeakReference<>(activity);
        this.zoneId = zoneId;
        this.listener = listener;
        PrineRel.getInstance().setActivity(activity);
    }

    /** Drops any earlier ad and loads a new one; the flag is accepted and not used. */
    public void refreshAd(boolean force) {
        destroy();
        PrineRelResponseItem item = new PrineRelResponseItem();
        item.AdSpaceId = zoneId;
        final PrineRelSmaatoFullScreenAdapter loading = new PrineRelSmaatoFullScreenAdapter();
        loading.mBannerResponseItem = item;
        loading.mListener = new PrineRelFullScreenInterface.Listener() {
            @Override
            public void onAmrReady() {
                loaded = true;
                listener.onReady(NETWORK_NAME, NETWORK_PRIORITY);
            }

            @Override
            public void onAmrFail(PrineRelResponseItem failed, String message) {
                loaded = false;
                listener.onFail(ERROR_NO_FILL);
            }

            @Override
            public void onAmrClick() {
                listener.onClicked(NETWORK_NAME);
            }

            @Override
            public void onAmrDismiss() {
                listener.onDismiss(NETWORK_NAME);
            }

            @Override
            public void onAmrComplete() {
                listener.onComplete(NETWORK_NAME);
            }
        };
        adapter = loading;
        loading.loadInterstitial();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        show(null);
    }

    /** Shows a loaded ad once, on the activity this interstitial was made with. */
    public void show(String tag) {
        Activity activity = activityReference.get();
        if (!loaded || activity == null) {
            return;
        }
        loaded = false;
        PrineRel.getInstance().setActivity(activity);
        adapter.showInterstitial();
        listener.onShown(NETWORK_NAME);
    }

    public void destroy() {
        if (adapter != null) {
            adapter.mListener = null;
            adapter = null;
        }
        loaded = false;
    }
}
