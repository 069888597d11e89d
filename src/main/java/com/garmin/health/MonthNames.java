/*
 * Maps month numbers 1 to 12 to upper-case English names and back through one static map, filled
 * two months per putShortPair call; lookups that find nothing give an empty string or
 * INVALID_MONTH.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class MonthNames {

    public static final short JANUARY = 1;
    public static final short FEBRUARY = 2;
    public static final short MARCH = 3;
    public static final short APRIL = 4;
    public static final short MAY = 5;
    public static final short JUNE = 6;
    public static final short JULY = 7;
    public static final short AUGUST = 8;
    public static final short SEPTEMBER = 9;
    public static final short OCTOBER = 10;
    public static final short NOVEMBER = 11;
    public static final short DECEMBER = 12;
    public static final short INVALID_MONTH = FitConstants.INVALID_VALUE;

    /**
     * Keyed by the short constants above; both lookup methods read only this map, so a month
     * missing from the static block is unknown to both.
     */
    private static final Map<Short, String> MONTH_NAMES = new HashMap<>();

    static {
        ShortKeyPredicate.putShortPair(JANUARY, (HashMap) MONTH_NAMES, "JANUARY", FEBRUARY,
                "FEBRUARY");
        ShortKeyPredicate.putShortPair(MARCH, (HashMap) MONTH_NAMES, "MARCH", APRIL, "APRIL");
        ShortKeyPredicate.putShortPair(MAY, (HashMap) MONTH_NAMES, "MAY", JUNE, "JUNE");
        ShortKeyPredicate.putShortPair(JULY, (HashMap) MONTH_NAMES, "JULY", AUGUST, "AUGUST");
        ShortKeyPredicate
                .putShortPair(SEPTEMBER, (HashMap) MONTH_NAMES, "SEPTEMBER", OCTOBER, "OCTOBER");
        ShortKeyPredicate
                .putShortPair(NOVEMBER, (HashMap) MONTH_NAMES, "NOVEMBER", DECEMBER, "DECEMBER");
    }

    public static String getMonthName(Short monthNumber) {
        // A null or out-of-range number, such as 13, is not a key and yields an empty string.
        if (MONTH_NAMES.containsKey(monthNumber)) {
            return MONTH_NAMES.get(monthNumber);
        }

        return "";
    }

    public static Short getMonthNumber(String monthName) {
        for (Map.Entry<Short, String> entry : MONTH_NAMES.entrySet()) {
            // Linear scan with case-sensitive equals: MARCH gives 3, but March or null gives
            // INVALID_MONTH.
            if (entry.getValue().equals(monthName)) {
                return entry.getKey();
            }
        }

        return INVALID_MONTH;
    }
}
