// Stand-in for the PrineRel ad mediation SDK's banner adapter base (the SDK is not served here): a
// network adapter loads into mAd/mAd1 and reports through onAmr* to the PrineRelView that made it.
package prinerel.sdk.interfaces;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.base.PrineRelResponseItem;

import java.lang.ref.WeakReference;

public abstract class PrineRelBannerInterface {

    /** What the SDK side hears from its adapter. */
    public interface Listener {
        void onAmrReady();

        void onAmrFail(PrineRelResponseItem item, String message);

        void onAmrClick();
    }

    public Object mAd;
    public Object mAd1;
    public PrineRelResponseItem mBannerResponseItem;
    /** Set by the SDK side; null drops the adapter's reports. */
    public Listener mListener;

    public abstract void destroyBanner();

    public abstract View getBannerAdView(WeakReference<Activity> activityReference);

    public abstract boolean loadBanner(WeakReference<Activity> activityReference);

    /** Networks without natives keep these: no native view, and a load that does not start. */
    public View getNativeAdView(LayoutInflater inflater, PrineRelViewBinder binder, WeakReference<Activity> activityReference, ViewGroup parent) {
        return null;
    }

    public boolean loadNative(WeakReference<Activity> activityReference) {
        return false;
    }

    public void onAmrReady() {
        if (mListener != null) {
            mListener.onAmrReady();
        }
    }

    public void onAmrFail(PrineRelResponseItem item, String message) {
        if (mListener != null) {
            mListener.onAmrFail(item, message);
        }
    }

    public void onAmrClick() {
        if (mListener != null) {
            mListener.onAmrClick();
        }
    }
}
