/*
 * Names the button action codes 0 through 17 and converts between a code and its constant name.
 * The static block fills namesByValue once, two entries per call, and toName and fromName only
 * read it afterwards, so a code left out of the block has no name even though it has a constant.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class ButtonType {

    public static final short DEFAULT_VALUE = Constants.INVALID_SHORT;
    public static final short START_STOP_TIMER = 0;
    public static final short START_TIMER = 1;
    public static final short STOP_TIMER = 2;
    public static final short BACKLIGHT_ON = 3;
    public static final short MAP_PAGE = 4;
    public static final short COMPASS_PAGE = 5;
    public static final short ELEVATION_PAGE = 6;
    public static final short LAP_SUMMARY_PAGE = 7;
    public static final short VIRTUAL_PARTNER_PAGE = 8;
    public static final short PAGE_FORWARD = 9;
    public static final short PAGE_BACKWARD = 10;
    public static final short LAP = 11;
    public static final short SIGNAL_LEFT = 12;
    public static final short SIGNAL_RIGHT = 13;
    public static final short LIGHTS_ON_OFF = 14;
    public static final short CYCLE_LIGHT_MODES = 15;
    public static final short TAKE_SCREENSHOT = 16;
    public static final short VIRTUAL_BIKE_BELL = 17;
    /**
     * Filled only by the static block below and never changed afterwards within this class.
     */
    private static final Map<Short, String> namesByValue = new HashMap<>();

    static {
        // Each call pairs a constant with a string equal to its own field name, so renaming a
        // constant without changing its string would make toName and fromName disagree with the
        // field names.
        ShortKeyPredicate.putShortPair(START_STOP_TIMER, (HashMap) namesByValue, "START_STOP_TIMER", START_TIMER, "START_TIMER");
        ShortKeyPredicate.putShortPair(STOP_TIMER, (HashMap) namesByValue, "STOP_TIMER", BACKLIGHT_ON, "BACKLIGHT_ON");
        ShortKeyPredicate.putShortPair(MAP_PAGE, (HashMap) namesByValue, "MAP_PAGE", COMPASS_PAGE, "COMPASS_PAGE");
        ShortKeyPredicate.putShortPair(ELEVATION_PAGE, (HashMap) namesByValue, "ELEVATION_PAGE", LAP_SUMMARY_PAGE, "LAP_SUMMARY_PAGE");
        ShortKeyPredicate.putShortPair(VIRTUAL_PARTNER_PAGE, (HashMap) namesByValue, "VIRTUAL_PARTNER_PAGE", PAGE_FORWARD, "PAGE_FORWARD");
        ShortKeyPredicate.putShortPair(PAGE_BACKWARD, (HashMap) namesByValue, "PAGE_BACKWARD", LAP, "LAP");
        ShortKeyPredicate.putShortPair(SIGNAL_LEFT, (HashMap) namesByValue, "SIGNAL_LEFT", SIGNAL_RIGHT, "SIGNAL_RIGHT");
        ShortKeyPredicate.putShortPair(LIGHTS_ON_OFF, (HashMap) namesByValue, "LIGHTS_ON_OFF", CYCLE_LIGHT_MODES, "CYCLE_LIGHT_MODES");
        ShortKeyPredicate.putShortPair(TAKE_SCREENSHOT, (HashMap) namesByValue, "TAKE_SCREENSHOT", VIRTUAL_BIKE_BELL, "VIRTUAL_BIKE_BELL");
    }

    /**
     * Returns an empty string instead of null for an unknown or null code, e.g. toName((short) 18)
     * gives "".
     */
    public static String toName(Short code) {
        return namesByValue.containsKey(code) ? namesByValue.get(code) : "";
    }

    /**
     * Scans every entry, so the cost grows with the number of buttons, and because names are
     * unique the map's order does not change the answer: fromName("LAP") returns 11, while
     * fromName("lap") returns DEFAULT_VALUE.
     */
    public static Short fromName(String value) {
        for (Map.Entry<Short, String> entry : namesByValue.entrySet()) {
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        return DEFAULT_VALUE;
    }

}
