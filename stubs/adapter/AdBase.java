// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a parsed mediation section.
package adapter;

public class AdBase {
}
