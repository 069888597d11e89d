/*
 * Holds icon characters as char constants, so they can be concatenated straight into a String;
 * each name only repeats the constant's own hexadecimal value.
 */
package com.garmin.health;

public class IconCodes
{
    public static final char ICON_E080 = 0xe080;
    public static final char ICON_E081 = 0xe081;
    public static final char ICON_E082 = 0xe082;
    public static final char ICON_E083 = 0xe083;
    public static final char ICON_E084 = 0xe084;
    public static final char ICON_E085 = 0xe085;
    public static final char ICON_E086 = 0xe086;
    public static final char ICON_E087 = 0xe087;
    public static final char ICON_E088 = 0xe088;
    public static final char ICON_E089 = 0xe089;
    /**
     * The values are not contiguous: E08A to E08D and E08F are absent, for example. No constant
     * can therefore be computed by adding an offset to ICON_E080.
     */
    public static final char ICON_E08E = 0xe08e;
    public static final char ICON_E090 = 0xe090;
    public static final char ICON_E093 = 0xe093;
    public static final char ICON_E097 = 0xe097;
    public static final char ICON_E09B = 0xe09b;
    public static final char ICON_E09D = 0xe09d;
    public static final char ICON_E09E = 0xe09e;
    public static final char ICON_E09F = 0xe09f;
    public static final char ICON_E0AA = 0xe0aa;
    public static final char ICON_E0AC = 0xe0ac;
    public static final char ICON_E0B5 = 0xe0b5;
    public static final char ICON_E0B7 = 0xe0b7;
    public static final char ICON_E0B8 = 0xe0b8;
    public static final char ICON_E0B9 = 0xe0b9;
    public static final char ICON_E0BA = 0xe0ba;
    public static final char ICON_E0BB = 0xe0bb;
}
