// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the AdChoices of a native ad.
package choices;

import ad.parser.AdContent;

public class AdChoicesInfo {
    public final AdContent content;

    public AdChoicesInfo(AdContent content) {
        this.content = content;
    }
}
