package com.garmin.health;

/**
 * The WorkoutType type defines the type of training workout.
 *
 */
public enum WorkoutType {

  /**Unknown*/
  UNKNOWN((short)0),

  /**Recovery*/
  RECOVERY((short)1),

  /**Aerobic base*/
  AEROBIC_BASE((short)2),

  /**Tempo*/
  TEMPO((short)3),

  /**Lactate threshold*/
  LACTATE_THRESHOLD((short)4),

  /**Vo2max*/
  VO2MAX((short)5),

  /**Anaerobic capacity*/
  ANAEROBIC_CAPACITY((short)6),

  /**Speed*/
  SPEED((short)7),

  /**Invalid*/
  INVALID((short)255);

  /** identifier of enum instance */
  protected short code;


  WorkoutType(short code) {
    this.code = code;
  }

  /**
   * WorkoutType key accessor
   */
  public short getCode() { 
    return this.code;
  }


  /**
   * Convert a WorkoutType key to string representation
   */
  public static String nameOf(WorkoutType value) {
    return value.name();
  }


  /**
   * Set key value to appropriate enum value
   */
  static public WorkoutType fromCode (Short s) { 
    for ( WorkoutType enumVal : values() ) {
      if ( s == enumVal.code ) return enumVal;
    }
    return INVALID;
  }

}
