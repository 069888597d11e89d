/*
 * Maps turn directions to short codes 0 to 4, with 255 for INVALID; fromValue scans the constants
 * for a matching code, and toLabel returns the constant name.
 */
package com.garmin.health;

public enum TurnDirection {
    HARD_LEFT((short)0),
    LEFT((short)1),
    CENTER((short)2),
    RIGHT((short)3),
    HARD_RIGHT((short)4),
    INVALID((short)255);

    protected short value;

    public static TurnDirection fromValue(Short value) {
        TurnDirection[] directions = TurnDirection.values();
        int count = directions.length;

        for(int index = 0; index < count; ++index) {
            TurnDirection direction = directions[index];
            // value is unboxed here, so a null Short throws NullPointerException; an unmatched
            // code such as 9 falls through to INVALID.
            if (value == direction.getValue()) {
                return direction;
            }
        }

        return INVALID;
    }

    public static String toLabel(TurnDirection value) {
        return value.name();
    }

    private TurnDirection(short value) {
        this.value = value;
    }

    public short getValue() {
        return this.value;
    }
}
