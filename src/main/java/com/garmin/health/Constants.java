/*
 * Shared marker values of the code tables: the value each table returns for a name or code it does
 * not know, and the protocol versions an encoded file can declare. A field read from the device
 * that holds all ones in its width carries no value, so the invalid markers are the all-ones value
 * of a one-byte (255), two-byte (65535) or four-byte (4294967295) unsigned field, and 127 for a
 * signed byte.
 */
package com.garmin.health;

public final class Constants {

    private Constants() {
    }

    /** Protocol version written in the header of an encoded file. */
    public enum ProtocolVersion {
        V1_0((byte) 0x10),
        V2_0((byte) 0x20);

        private final byte code;

        ProtocolVersion(byte code) {
            this.code = code;
        }

        public byte getCode() {
            return code;
        }
    }

    public static final short INVALID_SHORT = 255;
    public static final short SHORT_INVALID = INVALID_SHORT;
    public static final short INVALID_CODE = INVALID_SHORT;
    public static final short INVALID_VALUE = INVALID_SHORT;
    public static final short INVALID_ENUM = INVALID_SHORT;
    public static final short INVALID_RANGE = INVALID_SHORT;
    public static final short INVALID_FLAGS = INVALID_SHORT;
    public static final short DEFAULT_VALUE = INVALID_SHORT;
    public static final short DEFAULT_SHORT = INVALID_SHORT;
    public static final short DEFAULT_SHORT_VALUE = INVALID_SHORT;
    public static final short DEFAULT_CODE = INVALID_SHORT;
    public static final short DEFAULT_STATUS = INVALID_SHORT;
    public static final short INVALID_HEART_RATE = INVALID_SHORT;
    public static final short INVALID_SHORT_VALUE = INVALID_SHORT;

    public static final byte INVALID_BYTE = 0x7F;

    public static final int INVALID_INT = 0xFFFF;
    public static final int INVALID_INTEGER = INVALID_INT;
    public static final int NO_VALUE = INVALID_INT;
    public static final int DEFAULT_INT_VALUE = INVALID_INT;
    public static final int DEFAULT_FLAG = INVALID_INT;
    public static final int DEFAULT_SPORT_TYPE = INVALID_INT;
    public static final int DEFAULT_MAP_ICON = INVALID_INT;
    public static final int DEFAULT_AVOIDANCE_FLAGS = INVALID_INT;

    public static final long INVALID_LONG = 0xFFFFFFFFL;
    public static final long LONG_INVALID = INVALID_LONG;
    public static final long NO_FLAG = INVALID_LONG;
    public static final long INVALID_DATE_TIME = INVALID_LONG;

    /** Compared with whole-second sample intervals, so it holds the two-byte marker. */
    public static final Float INVALID_FLOAT = (float) INVALID_INT;

    /** Bytes written before a file's content when a caller asks for them; none are defined. */
    public static final byte[] FILE_PREFIX = new byte[0];
}
