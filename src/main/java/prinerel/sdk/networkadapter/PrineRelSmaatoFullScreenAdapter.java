/*
 * Loads and shows Smaato interstitial and rewarded ads for the ad space in mBannerResponseItem and
 * forwards SDK events to the base class. Each load stores the loaded ad in mAd1 before calling
 * onAmrReady. The matching show method casts mAd1 back, so showInterstitial must follow a
 * completed loadInterstitial, and showVideo a completed loadVideo. Load failures, TTL expiry and
 * runtime errors all go to onAmrFail, clicks go to onAmrClick and closing goes to onAmrDismiss.
 */
package prinerel.sdk.networkadapter;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;

import com.smaato.sdk.interstitial.Interstitial;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.rewarded.RewardedError;
import com.smaato.sdk.rewarded.RewardedInterstitial;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.rewarded.RewardedRequestError;

public class PrineRelSmaatoFullScreenAdapter extends PrineRelFullScreenInterface {
    @Override
    public void loadInterstitial() {
        // The listener is passed with the load call, so every event for this load goes through it.
        Interstitial.loadAd(mBannerResponseItem.AdSpaceId, new com.smaato.sdk.interstitial.EventListener() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mAd1 = interstitialAd;
                onAmrReady();
            }

            @Override
            public void onAdFailedToLoad(InterstitialRequestError interstitialRequestError) {
                // The message comes from the InterstitialError wrapped in the request error.
                onAmrFail(mBannerResponseItem, interstitialRequestError.getInterstitialError().toString());
            }

            @Override
            public void onAdImpression(InterstitialAd interstitialAd) {
            }

            @Override
            public void onAdTTLExpired(InterstitialAd interstitialAd) {
                // Expiry is reported as a failure, while mAd1 still refers to the expired ad.
                onAmrFail(mBannerResponseItem, "onAdTTLExpired");
            }

            @Override
            public void onAdOpened(InterstitialAd interstitialAd) {
            }

            @Override
            public void onAdClicked(InterstitialAd interstitialAd) {
                onAmrClick();
            }

            @Override
            public void onAdClosed(InterstitialAd interstitialAd) {
                // Closing is the only event mapped to dismissal; open and impression events are
                // ignored.
                onAmrDismiss();
            }

            @Override
            public void onAdError(InterstitialAd interstitialAd, InterstitialError interstitialError) {
                onAmrFail(mBannerResponseItem, interstitialError.toString());
            }
        });
    }

    @Override
    public void showInterstitial() {
        ((InterstitialAd) mAd1).showAd(PrineRel.getInstance().getActivity());
    }

    @Override
    public void loadVideo() {
        RewardedInterstitial.loadAd(mBannerResponseItem.AdSpaceId, new com.smaato.sdk.rewarded.EventListener() {

            @Override
            public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
                mAd1 = rewardedInterstitialAd;
                onAmrReady();
            }

            @Override
            public void onAdFailedToLoad(RewardedRequestError rewardedRequestError) {
                // The message comes from the RewardedError wrapped in the request error.
                onAmrFail(mBannerResponseItem, rewardedRequestError.getRewardedError().toString());
            }

            @Override
            public void onAdStarted(RewardedInterstitialAd rewardedInterstitialAd) {
            }

            @Override
            public void onAdTTLExpired(RewardedInterstitialAd rewardedInterstitialAd) {
                onAmrFail(mBannerResponseItem, "onAdTTLExpired");
            }

            @Override
            public void onAdReward(RewardedInterstitialAd rewardedInterstitialAd) {
                // The reward event is what signals completion; start events are ignored.
                onAmrComplete();
            }

            @Override
            public void onAdClicked(RewardedInterstitialAd rewardedInterstitialAd) {
                onAmrClick();
            }

            @Override
            public void onAdClosed(RewardedInterstitialAd rewardedInterstitialAd) {
                onAmrDismiss();
            }

            @Override
            public void onAdError(RewardedInterstitialAd rewardedInterstitialAd, RewardedError rewardedError) {
                onAmrFail(mBannerResponseItem, rewardedError.toString());
            }
        });
    }

    @Override
    public void showVideo() {
        ((RewardedInterstitialAd) mAd1).showAd();
    }
}
