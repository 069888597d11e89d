/*
 * Typed wrapper for message number 446, which carries a 32k-resolution timestamp, four temperature
 * readings, a checksum and a pad. A static block registers every field on the shared TYPE
 * descriptor at class load. Each getter or setter forwards to the inherited Mesg accessors by its
 * field-number constant, always at index 0. Temperatures are stored as scaled signed 16-bit values
 * but are exchanged with callers as Float degrees C.
 */
package com.garmin.health;

/**
 * The rally_x10_temperature message.
 */
public  class RallyX10TemperatureData extends Mesg {

  /** timestamp_32k (32-bit timestamp with resolution 1/32768 seconds). Units: s. */
  public static final int TIMESTAMP_32K  = 0;

  /** cpu_temp (CPU Temperature). Units: degrees C. */
  public static final int CPU_TEMP  = 1;

  /** imu_temp (IMU Temperature). Units: degrees C. */
  public static final int IMU_TEMP  = 2;

  /** afe_temp (AFE Temperature). Units: degrees C. */
  public static final int AFE_TEMP  = 3;

  /** pmic_temp (PMIC Temperature). Units: degrees C. */
  public static final int PMIC_TEMP  = 4;

  /** checksum (checksum data). */
  public static final int CHECKSUM  = 252;

  /** pad (padding). */
  public static final int PAD  = 251;

  /**
   * Descriptor for message 446; the no-argument constructor requests the same number from
   * MessageFactory.
   */
  protected static final Mesg TYPE = new Mesg("rally_x10_temperature", 446);

  static {
    // timestamp_32k uses the same scale, 32768, as in AfeSampleExtData, so both express the tick
    // count in seconds.
    TYPE.addField(new FieldDefinition(
                    "timestamp_32k", TIMESTAMP_32K, 134, 32768, 0, "s", 
                    false, Profile.BaseType.UINT32) );

    // A scale of 256 gives steps of 1/256 degree: a raw value of 6400 corresponds to 25.0 degrees
    // C, and -512 to -2.0. The signed 16-bit range limits readings to about -128 to +128 degrees
    // C.
    TYPE.addField(new FieldDefinition(
                    "cpu_temp", CPU_TEMP, 131, 256, 0, "degrees C", 
                    false, Profile.BaseType.SINT16) );

    TYPE.addField(new FieldDefinition(
                    "imu_temp", IMU_TEMP, 131, 256, 0, "degrees C", 
                    false, Profile.BaseType.SINT16) );

    TYPE.addField(new FieldDefinition(
                    "afe_temp", AFE_TEMP, 131, 256, 0, "degrees C", 
                    false, Profile.BaseType.SINT16) );

    TYPE.addField(new FieldDefinition(
                    "pmic_temp", PMIC_TEMP, 131, 256, 0, "degrees C", 
                    false, Profile.BaseType.SINT16) );

    TYPE.addField(new FieldDefinition(
                    "checksum", CHECKSUM, 2, 1, 0, "", 
                    false, Profile.BaseType.CHECKSUM) );

    TYPE.addField(new FieldDefinition(
                    "pad", PAD, 13, 1, 0, "", 
                    false, Profile.BaseType.BYTE) );

  }

  public RallyX10TemperatureData() {
    super(MessageFactory.createMesg(446));
  }

  /**
   * Accepts any Mesg; its message number is not checked here.
   */
  public RallyX10TemperatureData(final Mesg mesg) {
    super(mesg);
  }


  /**
   * Set timestamp_32k field
   */
  public void setTimestamp32k(Float timestamp32k) {
    setFieldValue(TIMESTAMP_32K, 0, timestamp32k, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set cpuTemp field
   */
  public void setCpuTemp(Float cpuTemp) {
    // Takes degrees C; the scale of 256 maps the value onto the stored signed integer.
    setFieldValue(CPU_TEMP, 0, cpuTemp, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set imuTemp field
   */
  public void setImuTemp(Float imuTemp) {
    setFieldValue(IMU_TEMP, 0, imuTemp, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set afeTemp field
   */
  public void setAfeTemp(Float afeTemp) {
    setFieldValue(AFE_TEMP, 0, afeTemp, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set pmicTemp field
   */
  public void setPmicTemp(Float pmicTemp) {
    setFieldValue(PMIC_TEMP, 0, pmicTemp, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set checksum field
   */
  public void setChecksum(Short checksum) {
    setFieldValue(CHECKSUM, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set pad field
   */
  public void setPad(Byte pad) {
    setFieldValue(PAD, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get timestamp_32k field
   * Units: s
   */
  public Float getTimestamp32k() {
    return getFieldFloatValue(TIMESTAMP_32K, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get cpuTemp field
   * Units: degrees C
   */
  public Float getCpuTemp() {
    // Returns degrees C, per the units registered for cpu_temp.
    return getFieldFloatValue(CPU_TEMP, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get imuTemp field
   * Units: degrees C
   */
  public Float getImuTemp() {
    return getFieldFloatValue(IMU_TEMP, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get afeTemp field
   * Units: degrees C
   */
  public Float getAfeTemp() {
    return getFieldFloatValue(AFE_TEMP, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get pmicTemp field
   * Units: degrees C
   */
  public Float getPmicTemp() {
    return getFieldFloatValue(PMIC_TEMP, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get checksum field
   */
  public Short getChecksum() {
    return getFieldShortValue(CHECKSUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get pad field
   */
  public Byte getPad() {
    return getFieldByteValue(PAD, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

}
