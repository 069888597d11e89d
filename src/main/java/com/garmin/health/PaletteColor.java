/*
 * Maps palette colours to short codes 0 to 5, with 255 for INVALID; fromValue scans the constants
 * for a matching code, and toLabel returns the constant name.
 */
package com.garmin.health;

public enum PaletteColor {
    ORANGE((short)0),
    GREEN((short)1),
    PINK((short)2),
    YELLOW((short)3),
    WHITE((short)4),
    BLACK((short)5),
    INVALID((short)255);

    protected short value;

    public static PaletteColor fromValue(Short value) {
        PaletteColor[] colors = values();
        int count = colors.length;

        for(int index = 0; index < count; ++index) {
            PaletteColor color = colors[index];
            // value is unboxed here, so a null Short throws NullPointerException; a code such as 7
            // matches nothing and yields INVALID.
            if (value == color.getValue()) {
                return color;
            }
        }

        return INVALID;
    }

    public static String toLabel(PaletteColor value) {
        return value.name();
    }

    private PaletteColor(short value) {
        this.value = value;
    }

    public short getValue() {
        return this.value;
    }
}
