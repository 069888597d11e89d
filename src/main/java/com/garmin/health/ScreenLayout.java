/*
 * Maps screen layouts to short codes 0 to 2, with INVALID at 255. fromValue returns INVALID for
 * any other code, such as 3, and throws on a null argument.
 */
package com.garmin.health;

public enum ScreenLayout {
    SINGLE_SCREEN((short)0),
    SPLIT_SCREEN_VERTICAL((short)1),
    SPLIT_SCREEN_HORIZONTAL((short)2),
    INVALID((short)255);

    protected short value;

    public static ScreenLayout fromValue(Short value) {
        for (ScreenLayout type : values()) {
            if (value.shortValue() == type.value)
                return type;
        }

        return INVALID;
    }

    public static String toName(ScreenLayout typeValue) {
        return typeValue.name();
    }

    ScreenLayout(short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }
}
