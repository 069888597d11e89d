package com.garmin.health;

/**
 * The GoalType type represents the type of workout goal.
 *
 */
public enum GoalType {

  /** Distance*/
  DISTANCE((short)0),

  /** Time*/
  TIME((short)1),

  /**Invalid*/
  INVALID((short)255);

  /** identifier of enum instance */
  protected short code;


  GoalType(short code) {
    this.code = code;
  }

  /**
   * GoalType key accessor
   */
  public short getCode() { 
    return this.code;
  }


  /**
   * Convert a GoalType key to string representation
   */
  public static String nameOf(GoalType value) {
    return value.name();
  }


  /**
   * Set key value to appropriate enum value
   */
  static public GoalType fromCode (Short s) { 
    for ( GoalType enumVal : values() ) {
      if ( s == enumVal.code ) return enumVal;
    }
    return INVALID;
  }

}
