// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the card click handler of a native ad.
package ad.parser;

public class CardClickHandler {
    public Object controller;
}
