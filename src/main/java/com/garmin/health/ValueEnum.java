/*
 * Enumerates the short codes 0 through 34 plus INVALID at 0xff, with a linear lookup from code to
 * constant that falls back to INVALID.
 */
package com.garmin.health;

public enum ValueEnum {

    CODE_4((short) 0), CODE_5((short) 1), CODE_6((short) 2),
    CODE_7((short) 3), CODE_8((short) 4), CODE_9((short) 5),
    CODE_10((short) 6), CODE_11((short) 7), CODE_12((short) 8),
    CODE_13((short) 9), CODE_14((short) 10), CODE_15((short) 11),
    CODE_16((short) 12), CODE_17((short) 13), CODE_18((short) 14),
    CODE_19((short) 15), CODE_20((short) 16), CODE_21((short) 17),
    CODE_22((short) 18), CODE_23((short) 19), CODE_24((short) 20),
    CODE_25((short) 21), CODE_26((short) 22), CODE_27((short) 23),
    CODE_28((short) 24), CODE_29((short) 25), CODE_30((short) 26),
    CODE_31((short) 27), CODE_32((short) 28), CODE_33((short) 29),
    CODE_34((short) 30), CODE_35((short) 31), CODE_36((short) 32),
    CODE_37((short) 33), CODE_38((short) 34),

    INVALID((short) 0xff);

    protected short value;

    ValueEnum(short value) {
        this.value = value;
    }

    public short getValue() {
        return this.value;
    }

    public static ValueEnum fromValue(Short value) {
        for (ValueEnum type : ValueEnum.values()) {
            // The Short argument is unboxed for ==, so a null argument throws
            // NullPointerException; any unlisted code, such as 35, returns INVALID.
            if (value == type.value) {
                return type;
            }
        }
        return INVALID;
    }

    public static String getName(ValueEnum type) {
        // Returns the declared constant name; a null type throws NullPointerException.
        return type.name();
    }

}
