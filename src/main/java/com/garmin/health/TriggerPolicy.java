/*
 * Maps trigger codes 0 and 1 to NEVER and ALWAYS; every other code, 255 included, resolves to
 * INVALID.
 */
package com.garmin.health;

/**
 * Trigger policy values, with INVALID for unrecognized values.
 */
public enum TriggerPolicy {
    NEVER((short) 0),
    ALWAYS((short) 1),
    INVALID((short) 255);
    protected short value;

    /**
     * @param value It accepts value of the policy.
     * @return Returns policy instance.
     */
    public static TriggerPolicy fromValue(final Short value) {
        TriggerPolicy[] sticState = TriggerPolicy.values();
        for (TriggerPolicy iterEx : sticState) {
            // The Short argument is unboxed for the comparison, so null throws
            // NullPointerException rather than returning INVALID.
            if (value == iterEx.value) {
                return iterEx;
            }
        }
        return TriggerPolicy.INVALID;
    }

    /**
     * @param sleepState It accepts policy's instance.
     * @return Returns name of the policy.
     */
    public static String nameOf(final TriggerPolicy sleepState) {
        // Throws NullPointerException for a null argument.
        return sleepState.name();
    }

    TriggerPolicy(final short value) {
        this.value = value;
    }

    /**
     * @return Returns policy's short value.
     */
    public short getValue() {
        return value;
    }
}
