/*
 * Names eight single-bit activity capability flags as short codes and maps each one to its name
 * through a static table filled by ShortKeyPredicate.putShortPair. nameOf and codeOf read that
 * table in either direction, falling back to an empty string or UNKNOWN_CAPABILITY.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class ActivityCapability
{
    /**
     * Each value is a distinct single bit from 0x1 to 0x80, so the flags fit in the low eight bits
     * and can be OR-ed into one mask; RUNNING | CYCLING gives 0x3.
     */
    public static final short RUNNING = (short)0x1;
    public static final short CYCLING = (short)0x2;
    public static final short SWIMMING = (short)0x4;
    public static final short GYM = (short)0x8;
    public static final short HR_CONFIDENCE = (short)0x10;
    public static final short SDM_CAPABLE = (short)0x20;
    public static final short MFTR_SPECIFIC_6 = (short)0x40;
    public static final short STORE_AND_FORWARD = (short)0x80;
    public static final short UNKNOWN_CAPABILITY = CodeTableDefaults.UNKNOWN_CAPABILITY_CODE;

    private static final Map<Short, String> CAPABILITY_NAMES = new HashMap<>();
    static {
        ShortKeyPredicate.putShortPair(RUNNING, (HashMap) CAPABILITY_NAMES, "RUNNING", CYCLING, "CYCLING");
        ShortKeyPredicate.putShortPair(SWIMMING, (HashMap) CAPABILITY_NAMES, "SWIMMING", GYM, "GYM");
        ShortKeyPredicate.putShortPair(HR_CONFIDENCE, (HashMap) CAPABILITY_NAMES, "HR_CONFIDENCE", SDM_CAPABLE, "SDM_CAPABLE");
        ShortKeyPredicate.putShortPair(MFTR_SPECIFIC_6, (HashMap) CAPABILITY_NAMES, "MFTR_SPECIFIC_6", STORE_AND_FORWARD, "STORE_AND_FORWARD");
    }

    /**
     * Resolves one flag only: a combined mask such as 0x3 is not a key, so it returns an empty
     * string rather than several names.
     */
    public static String nameOf(Short code) {
        return CAPABILITY_NAMES.containsKey(code) ? CAPABILITY_NAMES.get(code) : "";
    }

    public static Short codeOf(String name) {
        for(Map.Entry<Short, String> entry : CAPABILITY_NAMES.entrySet()) {
            if(entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        return UNKNOWN_CAPABILITY;
    }
}
