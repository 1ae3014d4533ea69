// Stand-in for the PrineRel ad mediation SDK's banner/native listener (the SDK is not served here).
package prinerel.sdk.listener;

import android.view.View;

public interface PrineRelViewListener {
    void onReady(String network, int priority, View view);

    void onFail(int errorType);

    void onClick(String network);
}
