// Stand-in for the Amazon Mobile Ads SDK's banner view (the SDK is not served here): a plain view of
// the given size; a load finishes later on the main looper and needs a registered app with a key.
// A tap on the loaded ad reports it expanded.
package com.amazon.device.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class AdLayout extends FrameLayout implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdSize adSize;
    private AdListener listener;

    public AdLayout(Activity activity, AdSize adSize) {
        super(activity);
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Never requests an ad from any server, unlike the SDK; only the registered key and context
     * decide the outcome.
     */
    public void loadAd(AdTargetingOptions options) {
        final String failure;
        if (AdRegistration.appKey == null || AdRegistration.appKey.isEmpty()) {
            failure = "No app key was set";
        } else if (AdRegistration.appContext == null) {
            failure = "The app was not registered";
        } else {
            failure = null;
        }
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                finishLoad(failure);
            }
        });
    }

    private void finishLoad(String failure) {
        if (listener == null) {
            return;
        }
        if (failure != null) {
            listener.onAdFailedToLoad(this, new AdError(failure));
            return;
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAdExpanded(AdLayout.this);
                }
            }
        });
        listener.onAdLoaded(this, new AdProperties());
    }

    /** Cancels a pending load and stops all reports. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        setOnClickListener(null);
    }
}
