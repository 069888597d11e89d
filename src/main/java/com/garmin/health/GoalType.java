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

  /** Steps (the FIT goal type's code)*/
  STEPS((short)4),

  /** Ascent (the FIT goal type's code)*/
  ASCENT((short)5),

  /** Active minutes (the FIT goal type's code)*/
  ACTIVE_MINUTES((short)6),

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
