// Stand-in for the Smaato SDK's native ad (the SDK is not served here): a load finishes later on the
// main looper with a renderer holding texts made from the ad space id.
package com.smaato.sdk.nativead;

import android.os.Handler;
import android.os.Looper;

import com.smaato.sdk.sys.Lifecycle;

public class NativeAd {

    public interface Listener {
        void onAdLoaded(NativeAd nativeAd, NativeAdRenderer nativeAdRenderer);

        void onAdImpressed(NativeAd nativeAd);

        void onAdClicked(NativeAd nativeAd);

        void onTtlExpired(NativeAd nativeAd);

        void onAdFailedToLoad(NativeAd nativeAd, NativeAdError nativeAdError);
    }

    private final NativeAdRequest request;
    private final Listener listener;

    private NativeAd(NativeAdRequest request, Listener listener) {
        this.request = request;
        this.listener = listener;
    }

    /**
     * The lifecycle is ignored in this stub; the Smaato SDK ties the load to it.
     */
    public static void loadAd(Lifecycle lifecycle, NativeAdRequest request, Listener listener) {
        final NativeAd nativeAd = new NativeAd(request, listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                nativeAd.finishLoad();
            }
        });
    }

    private void finishLoad() {
        String adSpaceId = request.adSpaceId();
        if (adSpaceId == null || adSpaceId.isEmpty()) {
            listener.onAdFailedToLoad(this, NativeAdError.INVALID_REQUEST);
            return;
        }
        listener.onAdLoaded(this, new NativeAdRenderer(this, listener, "Ad " + adSpaceId, "Sponsored content from ad space " + adSpaceId, "Learn more"));
    }
}
