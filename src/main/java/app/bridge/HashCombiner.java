/*
 * Small helpers that the code calls to build hash codes and labels: combine(hash, a, field, b)
 * folds a field number into a running protobuf-style hash, and combine(value, prefix) gives the
 * prefix followed by the value.
 */
package app.bridge;

public final class HashCombiner {

    private HashCombiner() {
    }

    public static int combine(int hash, int multiplier, int fieldNumber, int nextMultiplier) {
        return ((multiplier * hash) + fieldNumber) * nextMultiplier;
    }

    public static String combine(int value, String prefix) {
        return prefix + value;
    }
}
