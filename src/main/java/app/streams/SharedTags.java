/*
 * Holds two shared a_2 instances, built once with the arguments 2 and 3.
 */
package app.streams;

import D.a_2;

public abstract class SharedTags {
    public static final a_2 LEGACY_TAG;
    public static final a_2 MODERN_TAG;

    static {
        int legacyKind = 2;
        LEGACY_TAG = new a_2(legacyKind);
        MODERN_TAG = new a_2(3);
    }
}
