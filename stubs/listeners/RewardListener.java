// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the reward listener of a rewarded ad.
package listeners;

import reward.Reward;

public interface RewardListener {
    void onReward(Reward reward);
}
