// Stand-in for the Smaato SDK's interstitial loader (the SDK is not served here): a load finishes
// later on the main looper.
package com.smaato.sdk.interstitial;

import android.os.Handler;
import android.os.Looper;

public class Interstitial {

    /**
     * Any non-empty ad space id loads in this stub; the Smaato SDK can also fail when no ad is
     * available.
     */
    public static void loadAd(final String adSpaceId, final EventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adSpaceId == null || adSpaceId.isEmpty()) {
                    listener.onAdFailedToLoad(new InterstitialRequestError(InterstitialError.INVALID_REQUEST));
                } else {
                    listener.onAdLoaded(new InterstitialAd(adSpaceId, listener));
                }
            }
        });
    }
}
