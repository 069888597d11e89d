/*
 * Grade constants, each carrying its stored short code, with lookup by code and a name helper.
 */
package com.garmin.health;

public enum Grade {
    /**
     * Names begin with an underscore because Java identifiers cannot begin with a digit; codes
     * rise from 0 to 19 in declaration order.
     */
    _12((short) 0),
    _11((short) 1),
    _10((short) 2),
    _9_1_2((short) 3),
    _9((short) 4),
    _8((short) 5),
    _7_1_2((short) 6),
    _7((short) 7),
    _6((short) 8),
    _5((short) 9),
    _4((short) 10),
    _3((short) 11),
    _2((short) 12),
    _1((short) 13),
    BB((short) 14),
    BBB((short) 15),
    A((short) 16),
    AA((short) 17),
    AAA((short) 18),
    T((short) 19),

    INVALID((short) 0xFF);

    protected short value;

    public static Grade fromValue(Short value) {
        for (Grade o : Grade.values()) {
            // Linear scan: 14 returns BB, any unlisted code returns INVALID, and a null argument
            // throws when unboxed.
            if (value == o.value) {
                return o;
            }
        }
        return INVALID;
    }

    public static String toName(Grade grade)
    {
      return grade.name();
    }

    Grade(short value) {
        this.value = value;
    }

    public short getValue() {
        return this.value;
    }
}
