/*
 * Declares no members, so it serves only as a type to implement.
 */
package ad.parser;

public interface MediationListener {
}
