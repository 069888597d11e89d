/*
 * Wraps a message of number 179 with three settings fields plus checksum and pad. The static
 * PROFILE lists each field's name, number and type. The typed getters and setters read and write a
 * field by number at index 0, and every accessor in this file passes SUBFIELD_INDEX_MAIN_FIELD as its last argument.
 */
package com.garmin.health;

public class BikeLightAutoSettings extends Mesg {

  /**
   * Shared schema for every instance; its number 179 matches the one passed to
   * MesgUtils.createMesg in the no-argument constructor.
   */
  protected static final Mesg PROFILE = new Mesg("bikelight_auto_settings", 179);

  public static final int DECELERATION = 0;

  public static final int POWER_CONSERVATION = 1;

  public static final int CONSERVATION_MODE = 2;

  public static final int CHECKSUM = 252;

  public static final int PAD = 251;

  static {
    PROFILE.addField(new FieldDefinition("deceleration", 0, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
    PROFILE.addField(new FieldDefinition("power_conservation", 1, 0, 1.0d, 0.0d, "", false, Profile.BaseType.BOOL));
    PROFILE.addField(new FieldDefinition("conservation_mode", 2, 2, 1.0d, 0.0d, "", false, Profile.BaseType.POWER_CONSERVATION_MODE));
    PROFILE.addField(new FieldDefinition("checksum", 252, 2, 1.0d, 0.0d, "", false, Profile.BaseType.CHECKSUM));
    PROFILE.addField(new FieldDefinition("pad", 251, 13, 1.0d, 0.0d, "", false, Profile.BaseType.BYTE));
  }

  public BikeLightAutoSettings() {
    super(MessageFactory.createMesg(179));
  }

  /**
   * Wraps a message that is already built instead of creating a new one.
   */
  public BikeLightAutoSettings(Mesg mesg) {
    super(mesg);
  }

  /**
   * Get checksum
   *
   * @return checksum
   */
  public Short getChecksum() {
    return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get conservation_mode
   *
   * @return conservation_mode
   */
  public Short getConservationMode() {
    // Returns the raw number; unlike deceleration, no enum conversion is applied.
    return getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get deceleration
   *
   * @return deceleration
   */
  public TriBool getDeceleration() {
    // An unset field gives null here, and this check keeps that null from reaching
    // TriBool.fromValue.
    Short value = getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    if (value == null) {
      return null;
    }
    return TriBool.fromValue(value);
  }

  /**
   * Get pad
   *
   * @return pad
   */
  public Byte getPad() {
    return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get power_conservation
   *
   * @return power_conservation
   */
  public TriBool getPowerConservation() {
    Short value = getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    if (value == null) {
      return null;
    }
    return TriBool.fromValue(value);
  }

  /**
   * Set checksum
   *
   * @param checksum checksum
   */
  public void setChecksum(Short checksum) {
    setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set conservation_mode
   *
   * @param conservationMode conservation_mode
   */
  public void setConservationMode(Short conservationMode) {
    setFieldValue(2, 0, conservationMode, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set deceleration
   *
   * @param deceleration deceleration
   */
  public void setDeceleration(TriBool deceleration) {
    // Reads deceleration.value, so the argument must be non-null; a null throws
    // NullPointerException.
    setFieldValue(0, 0, deceleration.value, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set pad
   *
   * @param pad pad
   */
  public void setPad(Byte pad) {
    setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set power_conservation
   *
   * @param powerConservation power_conservation
   */
  public void setPowerConservation(TriBool powerConservation) {
    // Same non-null precondition as setDeceleration.
    setFieldValue(1, 0, powerConservation.value, SUBFIELD_INDEX_MAIN_FIELD);
  }

}
