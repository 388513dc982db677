// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the factory of response parsers.
package ad.parser;

import parsing.ResponseParser;

public class AdFactory {
    public ResponseParser createParser() {
        return null;
    }

    public boolean hasChain() {
        return false;
    }
}
