/*
 * Holds a reward video's timing and flags as public fields with getters; nothing here checks the
 * values or relates the total duration to the reward duration.
 */
package unnamed;

/** Durations (seconds) and flags of a reward video. */
public class AdVideoInfo {
    public int totalDuration;
    public int rewardDuration;
    public int checkType;
    public int retainType;

    public int getTotalDuration() {
        return totalDuration;
    }

    public int getRewardDuration() {
        return rewardDuration;
    }

    public int getCheckType() {
        return checkType;
    }

    public int getRetainType() {
        return retainType;
    }
}
