package ad.parser;

/**
 * Marker interface.
 */
public interface AdMarker {
}
