// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a reward of a rewarded ad.
package reward;

public class Reward {
    public final String type = "default";
}
