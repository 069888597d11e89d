/*
 * Holds the bin fill flag bit values and maps between single values and their names through a
 * static map filled when the class loads.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of the Bin Fill Flags field.
 */
public class BinFillFlags {
    /**
     * Each flag is a distinct power of two, so flags combine by OR; for example, BIN_0_FILLED |
     * BIN_2_FILLED is 5.
     */
    public static final short BIN_0_FILLED = 1;
    public static final short BIN_1_FILLED = 2;
    public static final short BIN_2_FILLED = 4;
    public static final short BIN_3_FILLED = 8;
    public static final short RESERVED = 128;
    public static final short INVALID = Constants.INVALID_SHORT;
    private static final Map<Short, String> NAMES = new HashMap<>();

    /**
     * Gets the name corresponding to the specified value.
     * @param value Value of the BinFillFlags type as a number
     * @return Name of the BinFillFlags value as a string
     */
    public static String nameOf(final Short value) {
        // Matches exact keys only. A combined value such as 5 gets a name only if it was stored as
        // its own key; otherwise the result is an empty string.
        if (BinFillFlags.NAMES.containsKey(value)) {
            return BinFillFlags.NAMES.get(value);
        }
        return "";
    }

    /**
     * Gets the BinFillFlags value corresponding to the specified name.
     * @param name Name of the BinFillFlags type as a string
     * @return Value of the BinFillFlags type as a number
     */
    public static Short valueOf(final String name) {
        for (final Map.Entry<Short, String> entry : BinFillFlags.NAMES.entrySet()) {
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        // Returned when no stored name equals the argument, including when name is null.
        return BinFillFlags.INVALID;
    }

    static {
        // This block runs after NAMES is initialized because it appears later in the class. Moving
        // it above the field declaration would leave NAMES null here.
        ShortKeyPredicate.putShortPair(BinFillFlags.BIN_0_FILLED, (HashMap) BinFillFlags.NAMES, "BIN_0_FILLED", BinFillFlags.BIN_1_FILLED, "BIN_1_FILLED");
        ShortKeyPredicate.putShortPair(BinFillFlags.BIN_2_FILLED, (HashMap) BinFillFlags.NAMES, "BIN_2_FILLED", BinFillFlags.BIN_3_FILLED, "BIN_3_FILLED");
        BinFillFlags.NAMES.put(BinFillFlags.RESERVED, "RESERVED");
    }
}
