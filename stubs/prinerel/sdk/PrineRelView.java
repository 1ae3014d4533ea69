// Stand-in for the PrineRel ad mediation SDK's banner/native view (the SDK is not served here): it
// loads one zone through the project's Smaato adapter and reports to the app's listener.
package prinerel.sdk;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelResponseItem;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.listener.PrineRelViewListener;
import prinerel.sdk.networkadapter.PrineRelSmaatoBannerAdapter;

import java.lang.ref.WeakReference;

public class PrineRelView {
    private static final String NETWORK_NAME = "Smaato";
    // Position of the network in the waterfall; Smaato is the only one.
    private static final int NETWORK_PRIORITY = 0;
    private static final int ERROR_NO_FILL = 1;

    private final WeakReference<Activity> activityReference;
    private final String zoneId;
    private final int size;
    private final PrineRelViewListener listener;
    private final PrineRelViewBinder binder;
    private PrineRelSmaatoBannerAdapter adapter;

    public PrineRelView(Activity activity, String zoneId, int size, PrineRelViewListener listener, PrineRelViewBinder binder) {
        this.activityReference = new WeakReference<>(activity);
        this.zoneId = zoneId;
        this.size = size;
        this.listener = listener;
        this.binder = binder;
        PrineRel.getInstance().setActivity(activity);
    }

    public void load() {
        load(null);
    }

    public void load(String tag) {
        destroy();
        PrineRelResponseItem item = new PrineRelResponseItem();
        item.AdSpaceId = zoneId;
        item.ZoneSize = size;
        final PrineRelSmaatoBannerAdapter loading = new PrineRelSmaatoBannerAdapter();
        loading.mBannerResponseItem = item;
        loading.mListener = new PrineRelBannerInterface.Listener() {
            @Override
            public void onAmrReady() {
                Activity activity = activityReference.get();
                if (activity == null) {
                    return;
                }
                View view = binder != null
                        ? loading.getNativeAdView(LayoutInflater.from(activity), binder, activityReference, null)
                        : loading.getBannerAdView(activityReference);
                listener.onReady(NETWORK_NAME, NETWORK_PRIORITY, view);
            }

            @Override
            public void onAmrFail(PrineRelResponseItem failed, String message) {
                listener.onFail(ERROR_NO_FILL);
            }

            @Override
            public void onAmrClick() {
                listener.onClick(NETWORK_NAME);
            }
        };
        adapter = loading;
        boolean started = binder != null ? loading.loadNative(activityReference) : loading.loadBanner(activityReference);
        if (!started) {
            listener.onFail(ERROR_NO_FILL);
        }
    }

    public void destroy() {
        if (adapter == null) {
            return;
        }
        adapter.mListener = null;
        // The adapter's destroyBanner casts mAd to a banner, so natives are only dropped.
        if (binder == null) {
            adapter.destroyBanner();
        }
        adapter = null;
    }
}
