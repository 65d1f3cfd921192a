/*
 * Four no-argument callbacks for a reward video: verify, click, show and close.
 */
package unnamed;

public interface RewardVideoListener {
    void onRewardVerify();

    void onAdClick();

    void onAdShow();

    void onAdClose();
}
