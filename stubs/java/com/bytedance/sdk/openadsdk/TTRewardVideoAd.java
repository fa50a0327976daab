// Stand-in for the ad SDK's TTRewardVideoAd: "plays" by reporting show, complete, reward and close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * A loaded reward video. Showing it posts onAdShow, onVideoComplete, onRewardVerify(true, 1,
 * "reward") and onAdClose in order.
 */
public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener current = listener;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(current::onAdShow);
        handler.post(current::onVideoComplete);
        handler.post(() -> current.onRewardVerify(true, 1, "reward"));
        handler.post(current::onAdClose);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
