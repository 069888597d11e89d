/*
 * Maps a fixed set of short codes, 0 through 20, to named constants, with 255 reserved for
 * INVALID, and converts a raw code back to its constant by a linear search.
 */
package com.garmin.health;

public enum ShortCodeEnum {
    M((short) 0),
    D((short) 1),
    HD((short) 2),
    VD((short) 3),
    MS((short) 4),
    S((short) 5),
    HS((short) 6),
    MVS((short) 7),
    VS((short) 8),
    HVS((short) 9),
    E1((short) 10),
    E2((short) 11),
    E3((short) 12),
    E4((short) 13),
    E5((short) 14),
    E6((short) 15),
    E7((short) 16),
    E8((short) 17),
    E9((short) 18),
    E10((short) 19),
    E11((short) 20),
    INVALID((short) 255);
    

    /**
     * Any code without a constant, such as 21 or 254, yields INVALID; a null argument is unboxed
     * for the comparison and throws NullPointerException.
     */
    public static ShortCodeEnum fromValue(Short value) {
        ShortCodeEnum result = INVALID;
        for (ShortCodeEnum instance : values()) {
            if (value == instance.value) {
                result = instance;
                break;
            }
        }
        return result;
    }


    public static String toName(ShortCodeEnum obj) {
        return obj.name();
    }

    protected short value;

    private ShortCodeEnum(short value){
        this.value = value;
    }

    public short getValue() {
        return value;
    }
}
