/*
 * A multi-factor session that a second factor is enrolled or verified in.
 */
package firebase;

public final class FactorSession {
}
