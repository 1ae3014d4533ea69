// Stand-in for the Smaato SDK's loaded rewarded ad (the SDK is not served here): shown as a
// full-screen dialog on the activity PrineRel serves (the stand-in has no activity of its own);
// closing it reports the reward, then onAdClosed.
package com.smaato.sdk.rewarded;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import prinerel.sdk.base.PrineRel;

public class RewardedInterstitialAd {
    private final String adSpaceId;
    private final EventListener listener;

    RewardedInterstitialAd(String adSpaceId, EventListener listener) {
        this.adSpaceId = adSpaceId;
        this.listener = listener;
    }

    public void showAd() {
        Activity activity = PrineRel.getInstance().getActivity();
        if (activity == null || activity.isFinishing()) {
            listener.onAdError(this, RewardedError.INTERNAL_ERROR);
            return;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Button close = new Button(activity);
        close.setText("Close rewarded ad " + adSpaceId);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(close);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Any close reports the reward in this stub; the Smaato SDK rewards only a
                // finished video.
                listener.onAdReward(RewardedInterstitialAd.this);
                listener.onAdClosed(RewardedInterstitialAd.this);
            }
        });
        dialog.show();
        listener.onAdStarted(this);
    }
}
