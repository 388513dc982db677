/*
 * Native ad payload that holds card and extra lists, both created empty, plus a main image and an
 * icon image that start null.
 */
package ad.parser;

import java.util.ArrayList;

import media.ImageData;

public final class NativeAdData extends AdData
{
    public final ArrayList cardList;
    public final ArrayList extraList;
    
    public ImageData mainImage;
    public ImageData iconImage;
    
    public NativeAdData() {
        cardList = new ArrayList<>();
        extraList = new ArrayList<>();
    }
}
