// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the AdChoices icon and menu items of an ad.
package ad.parser;

public class AdChoicesData {
    public Object icon;
    public Object items;
}
