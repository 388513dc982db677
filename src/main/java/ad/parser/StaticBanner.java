/*
 * AdBase subtype that adds no fields or behavior of its own.
 */
package ad.parser;

public final class StaticBanner extends AdBase {
}
