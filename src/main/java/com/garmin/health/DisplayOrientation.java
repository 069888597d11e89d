/*
 * The FIT profile's display_orientation type, with the codes the tree uses: PORTRAIT 1,
 * LANDSCAPE 2, PORTRAIT_FLIPPED 3 and LANDSCAPE_FLIPPED 4, with INVALID at 255.
 */
package com.garmin.health;

public enum DisplayOrientation {
    PORTRAIT((short) 1),
    LANDSCAPE((short) 2),
    PORTRAIT_FLIPPED((short) 3),
    LANDSCAPE_FLIPPED((short) 4),
    INVALID((short) 255);

    protected short value;

    DisplayOrientation(short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }
}
