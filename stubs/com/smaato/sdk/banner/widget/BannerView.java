// Stand-in for the Smaato SDK's banner view (the SDK is not served here): a plain view that takes
// the asked size when its load finishes, later on the main looper, and reports clicks on itself.
package com.smaato.sdk.banner.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smaato.sdk.banner.ad.BannerAdSize;

public class BannerView extends FrameLayout {

    public interface EventListener {
        void onAdLoaded(BannerView bannerView);

        void onAdFailedToLoad(BannerView bannerView, BannerError bannerError);

        /**
         * This stub never calls onAdImpression or onAdTTLExpired, whereas the Smaato SDK reports
         * these for a loaded banner.
         */
        void onAdImpression(BannerView bannerView);

        void onAdTTLExpired(BannerView bannerView);

        void onAdClicked(BannerView bannerView);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private EventListener eventListener;

    public BannerView(Context context) {
        super(context);
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * The stub makes no network request and answers from a post to the main looper, unlike the
     * Smaato SDK, which fetches the ad from its server.
     */
    public void loadAd(final String adSpaceId, final BannerAdSize adSize) {
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                finishLoad(adSpaceId, adSize);
            }
        });
    }

    private void finishLoad(String adSpaceId, BannerAdSize adSize) {
        if (eventListener == null) {
            return;
        }
        if (adSpaceId == null || adSpaceId.isEmpty()) {
            eventListener.onAdFailedToLoad(this, BannerError.INVALID_REQUEST);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(Math.round(adSize.width * density), Math.round(adSize.height * density)));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (eventListener != null) {
                    eventListener.onAdClicked(BannerView.this);
                }
            }
        });
        eventListener.onAdLoaded(this);
    }

    /** Cancels a pending load and stops all reports. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        eventListener = null;
        setOnClickListener(null);
    }
}
