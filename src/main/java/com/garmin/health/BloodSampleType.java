/*
 * Maps blood and fluid sample kinds to short codes 0 to 7, with 255 as INVALID.
 */
package com.garmin.health;

public enum BloodSampleType {
    BLOOD_CAPILLARY_WHOLE((short) 0),
    BLOOD_CAPILLARY_PLASMA((short) 1),
    BLOOD_VENOUS_WHOLE((short) 2),
    BLOOD_VENOUS_PLASMA((short) 3),
    BLOOD_ARTERIAL_WHOLE((short) 4),
    BLOOD_ARTERIAL_PLASMA((short) 5),
    INTERSTITIAL_FLUID((short) 6),
    CONTROL_SOLUTION((short) 7),
    INVALID((short) 255);

    protected short value;

    BloodSampleType(short value) {
        this.value = value;
    }

    /**
     * Returns the constant whose code equals value, so 3 gives BLOOD_VENOUS_PLASMA. An unmatched
     * code such as 8 returns INVALID, and a null argument throws NullPointerException when it is
     * unboxed.
     */
    public static BloodSampleType fromValue(Short value) {
        BloodSampleType objs[] = BloodSampleType.values();
        for (BloodSampleType obj : objs) {
            if (value.shortValue() == obj.value) {
                return obj;
            }
        }
        return INVALID;
    }

    /**
     * Returns the constant's declared name, for example CONTROL_SOLUTION.
     */
    public static String toName(BloodSampleType value) {
        return value.name();
    }

    public short getValue() {
        return this.value;
    }
}
