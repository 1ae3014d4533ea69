// Stand-in for the Smaato SDK's native ad renderer (the SDK is not served here): writes the ad's
// texts into the given views and reports impressions and clicks to the ad's listener.
package com.smaato.sdk.nativead;

import android.view.View;
import android.widget.TextView;

public class NativeAdRenderer {
    private final NativeAd nativeAd;
    private final NativeAd.Listener listener;
    private final String title;
    private final String text;
    private final String callToAction;
    private boolean impressed;

    NativeAdRenderer(NativeAd nativeAd, NativeAd.Listener listener, String title, String text, String callToAction) {
        this.nativeAd = nativeAd;
        this.listener = listener;
        this.title = title;
        this.text = text;
        this.callToAction = callToAction;
    }

    public void renderInView(NativeAdView adView) {
        setText(adView.titleView(), title);
        setText(adView.textView(), text);
        setText(adView.ctaView(), callToAction);
    }

    /** Reports the ad's impression once. */
    public void registerForImpression(View view) {
        // Counts on the first call in this stub; the Smaato SDK waits for the view to be shown.
        if (!impressed) {
            impressed = true;
            listener.onAdImpressed(nativeAd);
        }
    }

    public void registerForClicks(View... views) {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAdClicked(nativeAd);
            }
        };
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(clickListener);
            }
        }
    }

    private static void setText(TextView view, String value) {
        if (view != null) {
            view.setText(value);
        }
    }
}
