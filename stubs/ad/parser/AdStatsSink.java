// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the stats sink of a banner layout.
package ad.parser;

public interface AdStatsSink {
}
