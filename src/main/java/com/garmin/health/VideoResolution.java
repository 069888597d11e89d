/*
 * Maps short video resolution codes to display names and back, using one static map filled when
 * the class loads. toName and toCode are inverse lookups over that map; unmatched input yields an
 * empty string or the unknown code.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class VideoResolution
{
    public static final short ld = 0;
    public static final short sd = 1;
    public static final short hd = 2;
    public static final short fullHd = 3;
    public static final short ultraHd = 4;
    public static final short hd1080p60fps = 5;
    public static final short hd1440p = 6;
    public static final short unknown = Constants.INVALID_SHORT;

    private static final Map<Short, String> resolutionNames = new HashMap<Short, String>();

    static
    {
        // Each putShortPair call is given two code and name pairs. hd1440p, the seventh code, is
        // added with a plain put.
        ShortKeyPredicate.putShortPair(ld, (HashMap<Short, String>) resolutionNames, "LD", sd, "SD");
        ShortKeyPredicate.putShortPair(hd, (HashMap<Short, String>) resolutionNames, "HD", fullHd, "FULL_HD");
        ShortKeyPredicate.putShortPair(ultraHd, (HashMap<Short, String>) resolutionNames, "ULTRA_HD", hd1080p60fps, "HD_1080P_60FPS");
        resolutionNames.put(hd1440p, "HD_1440P");
    }

    public static String toName(Short resolution)
    {
        // A null or unmapped code yields "" rather than null. For example, code 6 gives "HD_1440P"
        // and code 7 gives "".
        if (resolutionNames.containsKey(resolution))
        {
            return resolutionNames.get(resolution);
        }

        return "";
    }

    public static Short toCode(String resolutionString)
    {
        // Linear, case-sensitive scan over the entries. "HD_1440P" returns 6, while "hd_1440p" or
        // null fall through to unknown.
        for (Map.Entry<Short, String> entries : resolutionNames.entrySet())
        {
            if (entries.getValue().equals(resolutionString))
            {
                return entries.getKey();
            }
        }

        return unknown;
    }
}
