package com.garmin.health;

/**
 * The PriorityLevel enumerated type represents a priority level.
 */
public enum PriorityLevel {

  HIGH((short)0),

  MEDIUM((short)1),

  LOW((short)2),

  INVALID((short)255);

  /** identifier of enum instance */
  protected short code;


  PriorityLevel(short code) {
    this.code = code;
  }

  /**
   * PriorityLevel key accessor
   */
  public short getCode() { 
    return this.code;
  }


  /**
   * Convert a PriorityLevel key to string representation
   */
  public static String nameOf(PriorityLevel value) {
    return value.name();
  }


  /**
   * Set key value to appropriate enum value
   */
  static public PriorityLevel fromCode (Short s) { 
    for ( PriorityLevel enumVal : values() ) {
      if ( s == enumVal.code ) return enumVal;
    }
    return INVALID;
  }

}
