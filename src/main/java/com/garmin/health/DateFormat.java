/*
 * Maps each date-display option to its short code, 0 to 18, with INVALID at 255. fromValue scans
 * values() in declaration order and returns the first constant whose code matches, falling back to
 * INVALID for any unknown code: 9 gives UTC and 20 gives INVALID. A null argument throws
 * NullPointerException from shortValue(). toName returns the constant's enum name.
 */
package com.garmin.health;

public enum DateFormat {
    NONE((short)0),
    WEEKDAY_DAY((short)1),
    DAY_MONTH((short)2),
    WEEKDAY_DAY_SUN_MOON((short)3),
    DAY_MONTH_SUN_MOON((short)4),
    WEEKDAY_DAY_BATTERY((short)5),
    DAY_MONTH_BATTERY((short)6),
    WEEKDAY_DAY_SUN_MOON_BATTERY((short)7),
    DAY_MONTH_SUN_MOON_BATTERY((short)8),
    UTC((short)9),
    WEEKDAY_DAY_BARO_BATTERY((short)10),
    DAY_MONTH_BARO_BATTERY((short)11),
    BARO_SUN_MOON_BATTERY((short)12),
    WEEKDAY_DAY_BARO((short)13),
    DAY_MONTH_BARO((short)14),
    WEEKDAY_DAY_BARO_SUN_MOON((short)15),
    DAY_MONTH_BARO_SUN_MOON((short)16),
    GENERIC_1((short)17),
    GENERIC_2((short)18),
    INVALID((short)255);

    protected short value;

    public static DateFormat fromValue(Short value) {
        for (DateFormat type : values()) {
            if (value.shortValue() == type.value)
                return type;
        }

        return INVALID;
    }

    public static String toName(DateFormat typeValue) {
        return typeValue.name();
    }

    DateFormat(short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }
}
