/*
 * Ad entry that adds a title and a description to AdBase.
 */
package ad.parser;

public final class NativeAdInfo extends AdBase
{
    public String title;
    public String description;
}
