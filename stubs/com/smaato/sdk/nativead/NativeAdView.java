// Stand-in for the Smaato SDK's native ad view slots (the SDK is not served here): the views a
// renderer fills; any slot may be null.
package com.smaato.sdk.nativead;

import android.view.View;
import android.widget.TextView;

public interface NativeAdView {
    TextView sponsoredView();

    TextView titleView();

    TextView textView();

    TextView ctaView();

    View iconView();

    View mediaView();

    View privacyView();

    View ratingView();
}
