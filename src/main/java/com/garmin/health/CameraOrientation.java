/*
 * Converts between the stored short codes 0 to 3 and the four camera orientation constants, with
 * 0xFF and unknown codes mapped to INVALID.
 */
package com.garmin.health;

public enum CameraOrientation {
    CAMERA_ORIENTATION_0((short) 0),
    CAMERA_ORIENTATION_90((short) 1),
    CAMERA_ORIENTATION_180((short) 2),
    CAMERA_ORIENTATION_270((short) 3),

    INVALID((short) 0xFF);

    protected short value;

    public static CameraOrientation fromValue(Short value) {
        for (CameraOrientation o : CameraOrientation.values()) {
            // Linear scan over the constants: a code of 3 returns CAMERA_ORIENTATION_270, an
            // unlisted code returns INVALID, and a null argument fails when unboxed.
            if (value == o.value) {
                return o;
            }
        }
        return INVALID;
    }

    public static String toName(CameraOrientation orientation)
    {
      return orientation.name();
    }

    CameraOrientation(short value) {
        this.value = value;
    }

    public short getValue() {
        return this.value;
    }
}
