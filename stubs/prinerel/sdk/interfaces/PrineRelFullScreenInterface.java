// Stand-in for the PrineRel ad mediation SDK's full-screen adapter base (the SDK is not served
// here): a network adapter loads into mAd1 and reports through onAmr* to the PrineRelInterstitial
// that made it.
package prinerel.sdk.interfaces;

import prinerel.sdk.base.PrineRelResponseItem;

public abstract class PrineRelFullScreenInterface {

    /** What the SDK side hears from its adapter. */
    public interface Listener {
        void onAmrReady();

        void onAmrFail(PrineRelResponseItem item, String message);

        void onAmrClick();

        void onAmrDismiss();

        void onAmrComplete();
    }

    public Object mAd1;
    public PrineRelResponseItem mBannerResponseItem;
    /** Set by the SDK side; null drops the adapter's reports. */
    public Listener mListener;

    public abstract void loadInterstitial();

    public abstract void showInterstitial();

    public abstract void loadVideo();

    public abstract void showVideo();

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

    public void onAmrDismiss() {
        if (mListener != null) {
            mListener.onAmrDismiss();
        }
    }

    public void onAmrComplete() {
        if (mListener != null) {
            mListener.onAmrComplete();
        }
    }
}
