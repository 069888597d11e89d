/*
 * Enumerates device power modes, each holding a short code; fromValue maps a code back to its
 * constant, and getValue returns the code.
 */
package com.garmin.health;

/**
 * Power modes of the device. 
 *
 */
public enum PowerMode {

  /**
   * No change to the current power mode. 
   */
  NO_CHANGE((short)0x0),

  /**
   * Power is off. 
   */
  OFF((short)0x1),

  /**
   * Low power mode. 
   */
  LOW((short)0x2),

  /**
   * High power mode. 
   */
  HIGH((short)0x3),

  /**
   * The mode is unknown. 
   */
  INVALID((short)0xff);

    /*****
     * Class Methods
     *****/

  /**
   * Converts a short value to a PowerMode. 
   * @param _value A short value to convert to a PowerMode. 
   * 
   * @return an equivalent PowerMode value, or INVALID if none matches.
   */
  public static PowerMode fromValue(Short _value) {
    for (PowerMode e : values()) {
      // Unboxing _value throws NullPointerException when it is null; a code of 0xff matches
      // INVALID itself.
      if (_value.shortValue() == e.getValue())
        return e;
    }
    // Any code with no matching constant, such as 7, falls through to INVALID instead of throwing.
    return PowerMode.INVALID;
  }

  /**
   * Describes the PowerMode value as a String. 
   * 
   * @return String value describing the Enum value.
   */
  public static String describe(PowerMode _value) {
      // Returns the constant's name, such as "LOW"; a null argument throws NullPointerException.
      return _value.name();
  }

    /*****
     * Instance Members
     *****/

  /**
   * Gives access to the underlying numeric code value. 
   */
  protected short code;

  PowerMode(short code) {
    this.code = code;
  }

  /**
   * Indicates the enum equivalent of the current numeric value. 
   * 
   * @return A short value for the enum. 
   */ 
  public short getValue() {
    return this.code;
  }
}
