/*
 * Maps screen layout codes to named constants and back. Codes 0 to 69 are contiguous, and 0xFF
 * stands for INVALID.
 */
package com.garmin.health;

public enum WatchFaceLayout {
  /**
   * Codes are stored as short, so 0xFF is 255, not a negative byte value.
   */
  BLANK( (short) 0), FOUR_NUMS( (short) 1), ALL_NUMS( (short) 2), FOUR_NUMS_TICKS( (short) 3), ALL_TICKS( (short) 4), GENERIC_1( (short)5), GENERIC_2( (short)6), GENERIC_3( (short)7), GENERIC_4( (short)8), GENERIC_5( (short)9), GENERIC_6( (short)10), GENERIC_7( (short)11), GENERIC_8( (short)12), GENERIC_9( (short)13), GENERIC_10( (short)14), GENERIC_11( (short)15), GENERIC_12( (short)16), GENERIC_13( (short)17), GENERIC_14( (short)18), GENERIC_15( (short)19), GENERIC_16( (short)20), GENERIC_17( (short)21), GENERIC_18( (short)22), GENERIC_19( (short)23), GENERIC_20( (short)24), GENERIC_21( (short)25), GENERIC_22( (short)26), GENERIC_23( (short)27), GENERIC_24( (short)28), GENERIC_25( (short)29), GENERIC_26( (short)30), GENERIC_27( (short)31), GENERIC_28( (short)32), GENERIC_29( (short)33), GENERIC_30( (short)34), GENERIC_31( (short)35), GENERIC_32( (short)36), GENERIC_33( (short)37), GENERIC_34( (short)38), GENERIC_35( (short)39), GENERIC_36( (short)40), GENERIC_37( (short)41), GENERIC_38( (short)42), GENERIC_39( (short)43), GENERIC_40( (short)44), GENERIC_41( (short)45), GENERIC_42( (short)46), GENERIC_43( (short)47), GENERIC_44( (short)48), GENERIC_45( (short)49), GENERIC_46( (short)50), GENERIC_47( (short)51), GENERIC_48( (short)52), GENERIC_49( (short)53), GENERIC_50( (short)54), GENERIC_51( (short)55), GENERIC_52( (short)56), GENERIC_53( (short)57), GENERIC_54( (short)58), GENERIC_55( (short)59), GENERIC_56( (short)60), GENERIC_57( (short)61), GENERIC_58( (short)62), GENERIC_59( (short)63), GENERIC_60( (short)64), GENERIC_61( (short)65), GENERIC_62( (short)66), GENERIC_63( (short)67), GENERIC_64( (short)68), GENERIC_65( (short)69), INVALID( (short) 0xFF );

  protected short code;

  private WatchFaceLayout(final short code) {
    this.code = code;
  }

  public short getCode() {
    return code;
  }

  /**
   * Scans values() linearly. Any code without a constant, such as 70, returns INVALID, and 0xFF
   * matches INVALID directly. The Short argument is unboxed for the comparison, so a null code
   * throws NullPointerException.
   */
  public static WatchFaceLayout fromCode(final Short code) {
    for (WatchFaceLayout type : WatchFaceLayout.values()) {
      if (code == type.getCode()) {
        return type;
      }
    }
    return INVALID;
  }

  /**
   * Returns the constant's name, e.g. GENERIC_1 for code 5; a null value throws
   * NullPointerException.
   */
  public static String toLabel(final WatchFaceLayout value) {
    return value.name();
  }
}
