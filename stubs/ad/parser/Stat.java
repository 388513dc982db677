// Stand-in for a class of the ad SDK that ad/parser comes from (not served): one statistics entry (pattern and event).
package ad.parser;

public class Stat {
    public final String pattern;
    public final String event;

    public Stat(String pattern, String event) {
        this.pattern = pattern;
        this.event = event;
    }
}
