// Stand-in for the Smaato SDK's rewarded ad load failure (the SDK is not served here).
package com.smaato.sdk.rewarded;

public class RewardedRequestError {
    private final RewardedError rewardedError;

    RewardedRequestError(RewardedError rewardedError) {
        this.rewardedError = rewardedError;
    }

    public RewardedError getRewardedError() {
        return rewardedError;
    }
}
