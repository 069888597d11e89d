/*
 * Holds byte codes for file kinds and turns a raw type byte into a readable label.
 */
package com.garmin.health;

public final class FileType {
    public static final int  FIT_CODE = -128;

    public static final int  NON_FIT_CODE = -1;

    public static final byte GRAPHIC_CODE = 0x02;

    public static final byte INVALID_CODE = (byte) 0xFF;

    public static String typeName(byte type) {
        // Each int code is narrowed to a byte before the comparison, so FIT_CODE matches 0x80; any
        // other byte is printed as its signed value, so 0x90 gives "-112".
        if ( type == (byte)FIT_CODE)
        {
            return "FIT";
        }
        else if ( type == (byte)NON_FIT_CODE)
        {
            return "NON_FIT";
        }
        else if ( type == GRAPHIC_CODE)
        {
            return "GRAPHIC";
        }
        else if ( type == INVALID_CODE )
        {
            return "INVALID";
        }
        else
        {
            return String.valueOf(type);
        }
    }
}
