/*
 * Typed view of a message with global id 448 holding two timestamps and repeated accel, gyro and
 * mag samples. The static DEFINITION lists each field's name, number and type once for the whole
 * class. Instances read and write values by the same field-number constants through the inherited
 * Mesg accessors. One constructor builds a fresh message from MesgUtils.createMesg; the
 * other wraps an existing Mesg.
 */
package com.garmin.health;

public class ImuSampleData extends Mesg {

  /**
   * Field numbers shared by DEFINITION and every accessor; changing one changes which stored field
   * both sides address.
   */
  public static final int TIMESTAMP_32K = 0;
  public static final int TIMESTAMP_MS = 1;
  public static final int ACCEL = 2;
  public static final int GYRO = 3;
  public static final int MAG = 4;
  public static final int CHECKSUM = 252;
  public static final int PAD = 251;
  private static final int GLOBAL_ID = 448;

  protected static final Mesg DEFINITION = new Mesg("imu_sample_data", GLOBAL_ID);

  static {
    // timestamp_32k differs from the others in its fourth argument, 32768 instead of 1, and is
    // exchanged as a Float, while timestamp_ms is exchanged as a Long.
    DEFINITION.addField(new FieldDefinition("timestamp_32k", TIMESTAMP_32K, 134, 32768, 0, "s", false, Profile.BaseType.UINT32));
    DEFINITION.addField(new FieldDefinition("timestamp_ms", TIMESTAMP_MS, 134, 1, 0, "", false, Profile.BaseType.UINT32));
    DEFINITION.addField(new FieldDefinition("accel", ACCEL, 131, 1, 0, "lsb", false, Profile.BaseType.SINT16));
    DEFINITION.addField(new FieldDefinition("gyro", GYRO, 131, 1, 0, "lsb", false, Profile.BaseType.SINT16));
    DEFINITION.addField(new FieldDefinition("mag", MAG, 131, 1, 0, "lsb", false, Profile.BaseType.SINT16));
    DEFINITION.addField(new FieldDefinition("checksum", CHECKSUM, 2, 1, 0, "", false, Profile.BaseType.CHECKSUM));
    DEFINITION.addField(new FieldDefinition("pad", PAD, 13, 1, 0, "", false, Profile.BaseType.BYTE));
  }

  public ImuSampleData() {
    super(MessageFactory.createMesg(GLOBAL_ID));
  }

  public ImuSampleData(Mesg mesg) {
    super(mesg);
  }

  /**
   * Accel, gyro and mag are repeated fields: index selects one sample, and the Count and plural
   * getters give the number of samples and the whole set.
   */
  public Short getAccel(int index) {
    return getFieldShortValue(ACCEL, index, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public int getAccelCount() {
    return getNumFieldValues(ACCEL, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Short[] getAccels() {
    return getFieldShortValues(ACCEL, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Single-value fields such as pad, checksum and both timestamps always use index 0, and every
   * accessor passes the same constant SUBFIELD_INDEX_MAIN_FIELD.
   */
  public Byte getPad() {
    return getFieldByteValue(PAD, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Float getTimestamp32k() {
    return getFieldFloatValue(TIMESTAMP_32K, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Short getGyro(int index) {
    return getFieldShortValue(GYRO, index, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public int getGyroCount() {
    return getNumFieldValues(GYRO, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Short[] getGyros() {
    return getFieldShortValues(GYRO, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Short getMag(int index) {
    return getFieldShortValue(MAG, index, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public int getMagCount() {
    return getNumFieldValues(MAG, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Short[] getMags() {
    return getFieldShortValues(MAG, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Short getChecksum() {
    return getFieldShortValue(CHECKSUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Long getTimestampMs() {
    return getFieldLongValue(TIMESTAMP_MS, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setAccel(int index, Short value) {
    setFieldValue(ACCEL, index, value, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setGyro(int index, Short value) {
    setFieldValue(GYRO, index, value, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setMag(int index, Short value) {
    setFieldValue(MAG, index, value, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setPad(Byte value) {
    setFieldValue(PAD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setTimestamp32k(Float value) {
    setFieldValue(TIMESTAMP_32K, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setChecksum(Short value) {
    setFieldValue(CHECKSUM, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setTimestampMs(Long value) {
    setFieldValue(TIMESTAMP_MS, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
  }
}
