/*
 * Gives typed access to a gyro calibration message numbered 440. The static block builds its field
 * table once in DEFINITION, and fresh instances come from MessageFactory with the same number.
 * Offset and gain can hold several values, so their setters and getters take an index and also
 * expose the whole array and its count. Temperature, range, checksum and pad are single values
 * read and written at index 0. All reads and writes go through the inherited Mesg field
 * methods, keyed by the field-number constants.
 */
package com.garmin.health;

public class RallyGyroCal extends Mesg {
  public static final int OFFSET = 0;
  public static final int GAIN = 1;
  public static final int TEMPERATURE = 2;
  public static final int RANGE = 3;
  public static final int CHECKSUM = 252;
  public static final int PAD = 251;

  protected static final Mesg DEFINITION;

  static {
    DEFINITION = new Mesg("rally_x10_gyro_cal", 440);

    DEFINITION.addField(new FieldDefinition("offset", 0, 136, 1D, 0D, "lsb", false, Profile.BaseType.FLOAT32));
    DEFINITION.addField(new FieldDefinition("gain", 1, 136, 1D, 0D, "radian/s/lsb", false, Profile.BaseType.FLOAT32));
    DEFINITION.addField(new FieldDefinition("temperature", 2, 136, 1D, 0D, "degrees C", false, Profile.BaseType.FLOAT32));
    DEFINITION.addField(new FieldDefinition("range", 3, 132, 1D, 0D, "deg/s", false, Profile.BaseType.UINT16));
    DEFINITION.addField(new FieldDefinition("checksum", 252, 2, 1D, 0D, "", false, Profile.BaseType.CHECKSUM));
    DEFINITION.addField(new FieldDefinition("pad", 251, 13, 1D, 0D, "", false, Profile.BaseType.BYTE));
  }

  public RallyGyroCal() {
    super(MessageFactory.createMesg(440));
  }

  public RallyGyroCal(Mesg fitMessage) {
    super(fitMessage);
  }

  public void setChecksum(Short checksum) {
    setFieldValue(CHECKSUM, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Writes one gain value at position i; getGainCount tells how many positions are filled.
   */
  public void setGain(int i, Float gain) {
    setFieldValue(GAIN, i, gain, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setOffset(int i, Float offset) {
    setFieldValue(OFFSET, i, offset, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setPad(Byte pad) {
    setFieldValue(PAD, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setRange(Integer range) {
    setFieldValue(RANGE, 0, range, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setTemperature(Float temperature) {
    setFieldValue(TEMPERATURE, 0, temperature, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Short getChecksum() {
    return getFieldShortValue(CHECKSUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Float[] getGain() {
    return getFieldFloatValues(GAIN, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public int getGainCount() {
    return getNumFieldValues(GAIN, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public int getOffsetCount() {
    return getNumFieldValues(OFFSET, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Returns every stored offset at once; getOffset(i) reads a single entry at the same positions
   * setOffset writes.
   */
  public Float[] getOffset() {
    return getFieldFloatValues(OFFSET, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Byte getPad() {
    return getFieldByteValue(PAD, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Integer getRange() {
    return getFieldIntegerValue(RANGE, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Float getTemperature() {
    return getFieldFloatValue(TEMPERATURE, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Float getOffset(int i) {
    return getFieldFloatValue(OFFSET, i, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Float getGain(int i) {
    return getFieldFloatValue(GAIN, i, SUBFIELD_INDEX_MAIN_FIELD);
  }


}
