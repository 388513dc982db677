// Stand-in for a class of the ad SDK that ad/parser comes from (not served): Open Measurement data of a creative.
package ad.parser;

public class OmData {
}
