/*
 * Names the lock states a device can report, each tied to a short code from 0 to 6, with 255
 * reserved for INVALID.
 */
package com.garmin.health;

public enum DeviceLockState {
    PASSCODE_REQUIRED((short)0),
    PIN_CODE_NOT_INITIALIZED((short)1),
    SYNCING_WITH_GCM((short)2),
    EMPTY((short)3),
    SUSPENDED_THROUGH_GCM((short)4),
    LOCKED((short)5),
    UNLOCKED((short)6),
    INVALID((short)255);

    protected short value;

    public static DeviceLockState fromValue(Short value)
    {
        // A code with no matching constant, such as 7, maps to INVALID instead of throwing; the
        // argument is unboxed, so it must not be null.
        for (DeviceLockState v : values()) {
            if (value.shortValue() == v.value)
            {
                return v;
            }
        }   
        return INVALID;
    }
    
    public static String nameOf(DeviceLockState elem) {
        return elem.name();
    }
    
    private DeviceLockState(short value)
    {
        this.value = value;
    }

    public short getValue()
    {
        return value;
    }
}
