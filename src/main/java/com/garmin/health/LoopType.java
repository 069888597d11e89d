package com.garmin.health;

/**
 * The LoopType type represents the dive loop type.
 *
 */
public enum LoopType {

  /** Open circuit*/
  OPEN_CIRCUIT((short)0),

  /** Closed circuit diluent*/
  CLOSED_CIRCUIT_DILUENT((short)1),

  /**Invalid*/
  INVALID((short)255);

  /** identifier of enum instance */
  protected short code;


  LoopType(short code) {
    this.code = code;
  }

  /**
   * LoopType key accessor
   */
  public short getCode() { 
    return this.code;
  }


  /**
   * Convert a LoopType key to string representation
   */
  public static String nameOf(LoopType value) {
    return value.name();
  }


  /**
   * Set key value to appropriate enum value
   */
  static public LoopType fromCode (Short s) { 
    for ( LoopType enumVal : values() ) {
      if ( s == enumVal.code ) return enumVal;
    }
    return INVALID;
  }

}
