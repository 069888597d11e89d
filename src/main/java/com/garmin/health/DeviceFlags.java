/*
 * Names single-bit device flags held as int values and converts between a flag and its name using
 * one static table filled when the class loads. Unknown values map to an empty string and unknown
 * names to DEFAULT_FLAG.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class DeviceFlags {
    public static final int SETTINGS_INITIALIZED = 0x00000001;
    public static final int MOTION_ACTIVATED = 0x00000002;
    public static final int AUTO_BEAM_ANGLE = 0x00000004;
    public static final int AUTO_DECELERATION = 0x00000008;
    public static final int AUTO_TURN_CANCELLATION = 0x00000010;
    public static final int AUTO_INTENSITY_MODE = 0x00000020;
    public static final int POWER_CONSERVATION = 0x00000040;

    public static final int DEFAULT_FLAG = CodeTableDefaults.J0;    
    
    //Lookup table to find the symbolic name for a given value
    private static final Map<Integer, String> NAMES_BY_VALUE = new HashMap<>();
    static {
        // The int constants are boxed to Integer keys here, so nameOf must be given an Integer
        // with the same value to find them.
        NAMES_BY_VALUE.put(SETTINGS_INITIALIZED, "SETTINGS_INITIALIZED");
        NAMES_BY_VALUE.put(MOTION_ACTIVATED, "MOTION_ACTIVATED");
        NAMES_BY_VALUE.put(AUTO_BEAM_ANGLE, "AUTO_BEAM_ANGLE");
        NAMES_BY_VALUE.put(AUTO_DECELERATION, "AUTO_DECELERATION");
        NAMES_BY_VALUE.put(AUTO_TURN_CANCELLATION, "AUTO_TURN_CANCELLATION");
        NAMES_BY_VALUE.put(AUTO_INTENSITY_MODE, "AUTO_INTENSITY_MODE");
        NAMES_BY_VALUE.put(POWER_CONSERVATION, "POWER_CONSERVATION");
    }

    public static String nameOf(Integer value) {
        if (NAMES_BY_VALUE.containsKey(value)) {
            return NAMES_BY_VALUE.get(value);
        }
        
        return "";
    }

    /**
     * A linear scan of the seven entries; a combined mask has no name, and a null or differently
     * cased name falls through to DEFAULT_FLAG.
     */
    public static Integer fromName(String name) {
        for (Map.Entry<Integer, String> entry : NAMES_BY_VALUE.entrySet()) {
            if (entry.getValue().equals(name)) {
                return entry.getKey();
            }
        }
        
        return DEFAULT_FLAG;
    }
}
