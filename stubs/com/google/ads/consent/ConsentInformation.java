// Stand-in for ConsentInformation of the Google Mobile Ads consent SDK, which no registry here serves.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * There is no consent server here: every update answers UNKNOWN, posted to the main looper as a
 * network answer would be, and the location is always unknown. A test that needs the failure
 * path sets failNextUpdate: the next update then fails with that reason.
 */
public class ConsentInformation {
    private static ConsentInformation instance;
    public static String failNextUpdate;

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        final String failure = failNextUpdate;
        failNextUpdate = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    listener.onFailedToUpdateConsentInfo(failure);
                } else {
                    listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
                }
            }
        });
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
