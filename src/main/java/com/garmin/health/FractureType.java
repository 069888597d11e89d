/*
 * Maps stored short codes for fracture types to enum constants and back, with INVALID standing for
 * 0xFF and for any unlisted code.
 */
package com.garmin.health;

public enum FractureType {
    MISS((short) 0),
    CHIP((short) 1),
    FRACTURE((short) 2),
    POWDER((short) 3),

    INVALID((short) 0xFF);

    protected short value;

    public static FractureType fromValue(Short value) {
        for (FractureType o : FractureType.values()) {
            // Comparing the Short with the primitive unboxes it, so a null argument throws
            // NullPointerException; 2 gives FRACTURE and 9 gives INVALID.
            if (value == o.value) {
                return o;
            }
        }
        return INVALID;
    }

    public static String toName(FractureType fractureType)
    {
      return fractureType.name();
    }

    FractureType(short value) {
        this.value = value;
    }

    public short getValue() {
        return this.value;
    }
}
