// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a parsed ad response.
package ad.parser;

public class AdResponse {
}
