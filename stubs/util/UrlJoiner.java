// Stand-in for a class of the ad SDK that ad/parser comes from (not served): URL joining.
package util;

public class UrlJoiner {
    /** The base with one separator before the segment, e.g. "a/" + "/b" gives "a/b". */
    public static String join(StringBuilder base, String segment, String separator) {
        if (segment == null || segment.isEmpty()) {
            return base.toString();
        }
        boolean baseEnds = base.length() > 0 && base.toString().endsWith(separator);
        boolean segmentStarts = segment.startsWith(separator);
        if (baseEnds && segmentStarts) {
            base.append(segment.substring(separator.length()));
        } else if (baseEnds || segmentStarts || base.length() == 0) {
            base.append(segment);
        } else {
            base.append(separator).append(segment);
        }
        return base.toString();
    }
}
