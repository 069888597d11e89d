/*
 * Maps the short style codes 0 to 4 to upper-case names and back, through one static map filled
 * when the class loads. Codes not in the map name as the empty string, and names not in the map
 * resolve to DEFAULT_STYLE.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class DisplayStyle {
    public final static short STYLE_DIGITAL     = 0;
    public final static short STYLE_CURVE       = 1;
    public final static short STYLE_CIRCLE      = 2;
    public final static short STYLE_RAINBOW     = 3;
    public final static short STYLE_XL_CIRCLE   = 4;

    /**
     * This is what valueOf returns for an unknown or null name.
     */
    public final static short DEFAULT_STYLE = Constants.INVALID_SHORT;

    private static final Map<Short, String> STYLE_NAMES = new HashMap<>();

    static {
        MapPairWriter.putPair( (short) STYLE_DIGITAL, (HashMap<Short, String>) STYLE_NAMES, "DIGITAL", (short) STYLE_CURVE, "CURVE" );
        MapPairWriter.putPair( (short) STYLE_CIRCLE, (HashMap<Short, String>) STYLE_NAMES, "CIRCLE", (short) STYLE_RAINBOW, "RAINBOW" );
        STYLE_NAMES.put( (short) STYLE_XL_CIRCLE, "XL_CIRCLE" );
    }

    /**
     * Unknown codes and null return "" rather than null, because containsKey fails for them.
     */
    public static String nameOf(Short value) {
        final Map<Short, String> styleMap = STYLE_NAMES;
        return styleMap.containsKey(value) ? styleMap.get(value) : "";
    }

    /**
     * This is a linear scan over the map's keys with an exact, case-sensitive comparison. For
     * example, "CURVE" gives 1, while "curve" gives DEFAULT_STYLE.
     */
    public static Short valueOf(String name) {
        for (Short v : STYLE_NAMES.keySet()) {
            if (STYLE_NAMES.get(v).equals(name)) {
                return v;
            }
        }
        return DEFAULT_STYLE;
    }
}
