/*
 * Loads a banner through AdLayout for the ad space in mBannerResponseItem and reports the outcome
 * to the base class through onAmrReady, onAmrFail and onAmrClick. loadBanner registers the app
 * key, picks the ad size from ZoneSize and starts a geo-targeted request. The view is stored in
 * mAd only once it has loaded, and getBannerAdView and destroyBanner both read it from there.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelUtil;
import prinerel.sdk.interfaces.PrineRelBannerInterface;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.AdTargetingOptions;

import java.lang.ref.WeakReference;

public class PrineRelAmazonBannerAdapter extends PrineRelBannerInterface {
    @Override
    public void destroyBanner() {
        // Does nothing until a load has succeeded, since mAd is set only in onAdLoaded.
        if (mAd != null) {
            ((AdLayout) mAd).destroy();
        }
    }

    @Override
    public View getBannerAdView(WeakReference<Activity> activityReference) {
        // Returns null until onAdLoaded has stored the view.
        return (View) mAd;
    }

    @Override
    public boolean loadBanner(WeakReference<Activity> activityReference) {
        // The app is registered with the application context before the AdLayout is created.
        AdRegistration.setAppKey(mBannerResponseItem.AdSpaceId);
        AdRegistration.registerApp(PrineRel.getInstance().getContext().getApplicationContext());

        // ZoneSize 250 gives 300x250, 90 gives 728x90, and any other value, 50 included, keeps
        // 320x50.
        AdSize size = AdSize.SIZE_320x50;
        if (mBannerResponseItem.ZoneSize == 250) {
            size = AdSize.SIZE_300x250;
        } else if (mBannerResponseItem.ZoneSize == 90) {
            size = AdSize.SIZE_728x90;
        }
        final AdLayout adView = new AdLayout(activityReference.get(), size);
        // Layout size repeats the same mapping in dip; for example ZoneSize 90 gives 728 by 90
        // dip.
        adView.setLayoutParams(new FrameLayout.LayoutParams(PrineRelUtil.getDip(mBannerResponseItem.ZoneSize == 250 ? 300 : mBannerResponseItem.ZoneSize == 90 ? 728 : 320),
                PrineRelUtil.getDip(mBannerResponseItem.ZoneSize == 250 ? 250 : mBannerResponseItem.ZoneSize == 90 ? 90 : 50)));

        adView.setListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad, AdProperties adProperties) {
                // mAd is assigned only on success, so getBannerAdView relies on a completed load.
                mAd = adView;
                onAmrReady();
            }

            @Override
            public void onAdFailedToLoad(Ad ad, AdError adError) {
                // A null error yields an empty message after the prefix.
                onAmrFail(mBannerResponseItem, "onAdFailedToLoad: " + (adError == null ? "" : adError.getMessage()));
            }

            @Override
            public void onAdExpanded(Ad ad) {
                // Expansion is the event reported as a click.
                onAmrClick();
            }

            @Override
            public void onAdCollapsed(Ad ad) {
            }

            @Override
            public void onAdDismissed(Ad ad) {
            }
        });
        AdTargetingOptions adOptions = new AdTargetingOptions();
        adOptions.enableGeoLocation(true);
        adView.loadAd(adOptions);
        // Returns true once the request is issued; the real outcome arrives later through the
        // listener.
        return true;
    }
}
