/*
 * Maps climb categories to short codes, returning INVALID for unknown ones.
 */
package com.garmin.health;

/**
 * Climb categories with their numeric codes.
 */
public enum ClimbCategory {

    /**
     * Codes follow declaration order from 0 through 6, so FIFTH_CATEGORY gets 6 while
     * FOURTH_CATEGORY gets 1. INVALID's code 255 differs from its ordinal 7, so use getCode, not
     * ordinal().
     */
    NONE((short) 0),
    FOURTH_CATEGORY((short) 1),
    THIRD_CATEGORY((short) 2),
    SECOND_CATEGORY((short) 3),
    FIRST_CATEGORY((short) 4),
    HORS_CATEGORY((short) 5),
    FIFTH_CATEGORY((short) 6),
    INVALID((short) 255);

    /**
     * Returns ClimbCategory if a code value corresponds to ClimbCategory
     *
     * @param val code value as {@code Short}
     * @return ClimbCategory that corresponds with value or
     * {@link #INVALID INVALID} if matching value could not be found
     */
    public static ClimbCategory fromCode(Short val) {
        for(ClimbCategory ind : ClimbCategory.values()) {
            // val.shortValue() throws NullPointerException when val is null.
            if(val.shortValue() == ind.getCode()) return ind;
        }
        return INVALID;
    }

    public static String nameOf(ClimbCategory type) {
        return type.name();
    }

    protected short code;

    ClimbCategory(short code) {
        this.code = code;
    }

    /**
     * Returns the {@code code} associated with this category.
     *
     * @return short code of this category
     */
    public short getCode() {
        return code;
    }
}
