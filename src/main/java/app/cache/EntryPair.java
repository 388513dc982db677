/*
 * Holds an HTTP response's metadata together with its body source so both travel as one value.
 */
package app.cache;

import app.http.HttpBody;
import app.http.HttpMetadata;

public final class EntryPair {
    public final HttpMetadata metadata;
    public final HttpBody bodySource;

    public EntryPair(HttpMetadata metadata, HttpBody bodySource) {
        this.metadata = metadata;
        this.bodySource = bodySource;
    }

}
