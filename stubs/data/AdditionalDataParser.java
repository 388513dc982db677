// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the additionalData section parser (its tag, config, context and stats parser).
package data;

public class AdditionalDataParser {
    public Object tag;
    public Object config;
    public Object context;
    public Object statsParser;

    public void reportError(String name, String message) {
    }
}
