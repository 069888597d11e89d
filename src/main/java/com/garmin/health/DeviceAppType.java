package com.garmin.health;

/**
 * The DeviceAppType type represents the type of device application.
 */
public enum DeviceAppType {

  /** Training app*/
  TRAINING_APP((short)0),

  /** Bark-Limiter*/
  BARK_LIMITER((short)1),

  /** Keep away tag*/
  KEEP_AWAY_TAG((short)2),

  /** Containment*/
  CONTAINMENT((short)3),

  /** Remote*/
  REMOTE((short)4),

  /**Invalid*/
  INVALID((short)255);

  /** identifier of enum instance */
  protected short code;


  DeviceAppType(short code) {
    this.code = code;
  }

  /**
   * DeviceAppType key accessor
   */
  public short getCode() { 
    return this.code;
  }


  /**
   * Convert a DeviceAppType key to string representation
   */
  public static String nameOf(DeviceAppType value) {
    return value.name();
  }


  /**
   * Set key value to appropriate enum value
   */
  static public DeviceAppType fromCode (Short s) { 
    for ( DeviceAppType enumVal : values() ) {
      if ( s == enumVal.code ) return enumVal;
    }
    return INVALID;
  }

}
