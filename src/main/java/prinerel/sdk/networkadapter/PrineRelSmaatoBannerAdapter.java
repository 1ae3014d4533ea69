/*
 * Loads banner and native ads through the Smaato SDK for the ad space in mBannerResponseItem and
 * reports results through onAmrReady, onAmrFail and onAmrClick. A loaded banner is stored in mAd.
 * A native load stores the NativeAd in mAd and its renderer in mAd1. getNativeAdView must follow
 * that load, because it casts mAd1 to NativeAdRenderer, inflates the binder's layout, maps the
 * binder's ids to the SDK's view slots and registers impression and click tracking. After
 * rendering, mAd1 holds the NativeAdView instead, so each render needs a fresh native load first.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.PrineRelViewBinder;
import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelBannerInterface;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.nativead.NativeAd;
import com.smaato.sdk.nativead.NativeAdError;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.nativead.NativeAdRequest;
import com.smaato.sdk.nativead.NativeAdView;
import com.smaato.sdk.sys.Lifecycling;

import java.lang.ref.WeakReference;

public class PrineRelSmaatoBannerAdapter extends PrineRelBannerInterface {
    /**
     * Holds the most recent native request built by loadNative.
     */
    private NativeAdRequest request;

    @Override
    public void destroyBanner() {
        if (mAd != null) {
            ((BannerView) mAd).destroy();
        }
    }

    @Override
    public View getBannerAdView(WeakReference<Activity> activityReference) {
        return (View) mAd;
    }

    @Override
    public View getNativeAdView(final LayoutInflater inflater, final PrineRelViewBinder binder, WeakReference<Activity> activityReference, final ViewGroup parent) {
        // Inflated with attachToRoot false, so the caller decides where the returned view is
        // added.
        final View adView = inflater.inflate(binder.layoutId, parent, false);

        // Each slot looks up its view in the inflated layout by the binder's id every time the SDK
        // asks; sponsored and rating slots return null, so the SDK gets no view for them.
        NativeAdView nativeAdView = new NativeAdView() {
            @Override
            public TextView sponsoredView() {
                return null;
            }

            @Override
            public TextView titleView() {
                return (TextView) adView.findViewById(binder.titleId);
            }

            @Override
            public TextView textView() {
                return (TextView) adView.findViewById(binder.textId);
            }

            @Override
            public TextView ctaView() {
                return (TextView) adView.findViewById(binder.callToActionId);
            }

            @Override
            public View iconView() {
                return adView.findViewById(binder.iconImageId);
            }

            @Override
            public View mediaView() {
                return adView.findViewById(binder.mainImageId);
            }

            @Override
            public View privacyView() {
                return adView.findViewById(binder.privacyIconId);
            }

            @Override
            public View ratingView() {
                return null;
            }
        };

        // The renderer must be read before mAd1 is overwritten with the view holder on the next
        // line.
        NativeAdRenderer adRenderer = (NativeAdRenderer) mAd1;
        mAd1 = nativeAdView;
        adRenderer.renderInView(nativeAdView);
        adRenderer.registerForImpression(adView);
        // Impressions are tracked on the whole inflated layout, but clicks only on the
        // call-to-action view.
        adRenderer.registerForClicks(nativeAdView.ctaView());

        return adView;
    }

    @Override
    public boolean loadBanner(WeakReference<Activity> activityReference) {

        BannerView bannerView = new BannerView(PrineRel.getInstance().getContext());
        // ZoneSize 50 requests 320x50; any other value requests 300x250.
        bannerView.loadAd(mBannerResponseItem.AdSpaceId, mBannerResponseItem.ZoneSize == 50 ? BannerAdSize.XX_LARGE_320x50 : BannerAdSize.MEDIUM_RECTANGLE_300x250);
        bannerView.setEventListener(new BannerView.EventListener() {
            @Override
            public void onAdLoaded(BannerView bannerView) {
                mAd = bannerView;
                onAmrReady();
            }

            @Override
            public void onAdFailedToLoad(BannerView bannerView, BannerError bannerError) {
                // The error's toString becomes the failure message.
                onAmrFail(mBannerResponseItem, bannerError.toString());
            }

            @Override
            public void onAdImpression(BannerView bannerView) {
            }

            @Override
            public void onAdTTLExpired(BannerView bannerView) {
                // TTL expiry of the loaded banner is reported as a failure.
                onAmrFail(mBannerResponseItem, "onAdTTLExpired");
            }

            @Override
            public void onAdClicked(BannerView bannerView) {
                onAmrClick();
            }
        });
        return true;
    }

    @Override
    public boolean loadNative(WeakReference<Activity> activityReference) {
        // adSpaceId reads mBannerResponseItem when the SDK calls it, not when the request is
        // built; image assets are requested as URLs.
        request = new NativeAdRequest() {
            @Override
            public String adSpaceId() {
                return mBannerResponseItem.AdSpaceId;
            }

            @Override
            public boolean shouldReturnUrlsForImageAssets() {
                return true;
            }
        };

        NativeAd.Listener nativeAdListener = new NativeAd.Listener() {
            @Override
            public void onAdLoaded(NativeAd nativeAd, NativeAdRenderer nativeAdRenderer) {
                // getNativeAdView later depends on mAd1 holding this renderer.
                mAd = nativeAd;
                mAd1 = nativeAdRenderer;
                onAmrReady();
            }

            @Override
            public void onAdImpressed(NativeAd nativeAd) {
            }

            @Override
            public void onAdClicked(NativeAd nativeAd) {
                onAmrClick();
            }

            @Override
            public void onTtlExpired(NativeAd nativeAd) {
                // TTL expiry of the native ad is reported as a failure.
                onAmrFail(mBannerResponseItem, "onTtlExpired");
            }

            @Override
            public void onAdFailedToLoad(NativeAd nativeAd, NativeAdError nativeAdError) {
                onAmrFail(mBannerResponseItem, nativeAdError.toString());
            }
        };

        // The request is tied to the lifecycle of the activity held by PrineRel, not the passed
        // reference.
        NativeAd.loadAd(Lifecycling.of(PrineRel.getInstance().getActivity()), request, nativeAdListener);

        // Returns true once the request is issued; the outcome comes through the listener.
        return true;
    }
}
