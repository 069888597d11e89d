/*
 * Gives typed getters and setters over a message whose field table the static block builds once in
 * DEFINITION, using message number 117. The no-arg constructor asks MessageFactory for message
 * 117, so the two numbers must stay equal. Each accessor passes its field-number constant to the
 * inherited Mesg field methods, always at index 0, so every field holds one value.
 */
package com.garmin.health;

public class AccelTempCal extends Mesg {
  /**
   * These constants must equal the second argument of the matching FieldDefinition in the static
   * block, since accessors look fields up by these numbers.
   */
  public static final int TEMP_START_OFFSET = 0;
  public static final int NUM_POINTS = 1;
  public static final int CHECKSUM = 252;
  public static final int PAD = 251;

  protected static final Mesg DEFINITION;

  static {
    DEFINITION = new Mesg("accel_temp_cal_temp", 117);

    DEFINITION.addField(new FieldDefinition("temp_start_offset", 0, 132, 1D, 0D, "", false, Profile.BaseType.UINT16));
    DEFINITION.addField(new FieldDefinition("num_points", 1, 132, 1D, 0D, "", false, Profile.BaseType.UINT16));
    DEFINITION.addField(new FieldDefinition("checksum", 252, 2, 1D, 0D, "", false, Profile.BaseType.CHECKSUM));
    DEFINITION.addField(new FieldDefinition("pad", 251, 13, 1D, 0D, "", false, Profile.BaseType.BYTE));
  }

  public AccelTempCal() {
    super(MessageFactory.createMesg(117));
  }

  /**
   * Wraps an existing message instead of asking the factory for a fresh one.
   */
  public AccelTempCal(Mesg fitMessage) {
    super(fitMessage);
  }

  public void setChecksum(Short checksum) {
    setFieldValue(CHECKSUM, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setNumPoints(Integer numPoints) {
    setFieldValue(NUM_POINTS, 0, numPoints, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setPad(Byte pad) {
    setFieldValue(PAD, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setTempStartOffset(Integer tempStartOffset) {
    setFieldValue(TEMP_START_OFFSET, 0, tempStartOffset, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Short getChecksum() {
    return getFieldShortValue(CHECKSUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Integer getNumPoints() {
    return getFieldIntegerValue(NUM_POINTS, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Byte getPad() {
    return getFieldByteValue(PAD, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Integer getTempStartOffset() {
    return getFieldIntegerValue(TEMP_START_OFFSET, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

}
