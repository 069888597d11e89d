/*
 * Typed wrapper for message number 451. A static block registers its seven fields on a shared TYPE
 * descriptor at class load: two timestamps, three signed 32-bit sample fields, a checksum and a
 * pad. Instances are either created fresh through MessageFactory with the same number or wrap a
 * Mesg obtained elsewhere. Every accessor forwards to the inherited Mesg get/set methods, keyed by
 * the field-number constants, so those constants must match the numbers used in the static block.
 * afe and excitation are addressed by index and also have whole-array and count readers; the other
 * fields always use index 0.
 */
package com.garmin.health;

/**
 * The afe_sample_ext_data message.
 */
public  class AfeSampleExtData extends Mesg {

  /** timestamp_32k (32-bit timestamp with resolution 1/32768 seconds). Units: s. */
  public static final int TIMESTAMP_32K  = 0;

  /** timestamp_ms (millisecond timestamp). */
  public static final int TIMESTAMP_MS  = 1;

  /** afe (AFE reading). Units: lsb. */
  public static final int AFE  = 2;

  /** excitation (excitation value). Units: lsb. */
  public static final int EXCITATION  = 3;

  /** temp (temperature value). Units: lsb. */
  public static final int TEMP  = 4;

  /** checksum (checksum data). */
  public static final int CHECKSUM  = 252;

  /** pad (padding). */
  public static final int PAD  = 251;

  /**
   * Shared descriptor for message 451, built once at class load. The no-argument constructor asks
   * MessageFactory for the same number, so the two numbers must match.
   */
  protected static final Mesg TYPE = new Mesg("afe_sample_ext_data", 451);

  static {
    // A scale of 32768 with offset 0 matches the 1/32768 s resolution: a raw count of 65536
    // corresponds to 2.0 s.
    TYPE.addField(new FieldDefinition(
                    "timestamp_32k", TIMESTAMP_32K, 134, 32768, 0, "s", 
                    false, Profile.BaseType.UINT32) );

    TYPE.addField(new FieldDefinition(
                    "timestamp_ms", TIMESTAMP_MS, 134, 1, 0, "", 
                    false, Profile.BaseType.UINT32) );

    // afe and excitation are read and written by index, so one message can hold several samples of
    // each. temp shares their base type but is only ever accessed at index 0.
    TYPE.addField(new FieldDefinition(
                    "afe", AFE, 133, 1, 0, "lsb", 
                    false, Profile.BaseType.SINT32) );

    TYPE.addField(new FieldDefinition(
                    "excitation", EXCITATION, 133, 1, 0, "lsb", 
                    false, Profile.BaseType.SINT32) );

    TYPE.addField(new FieldDefinition(
                    "temp", TEMP, 133, 1, 0, "lsb", 
                    false, Profile.BaseType.SINT32) );

    // Field numbers are identifiers, not positions: CHECKSUM (252) and PAD (251) are declared out
    // of numeric order and registered last.
    TYPE.addField(new FieldDefinition(
                    "checksum", CHECKSUM, 2, 1, 0, "", 
                    false, Profile.BaseType.CHECKSUM) );

    TYPE.addField(new FieldDefinition(
                    "pad", PAD, 13, 1, 0, "", 
                    false, Profile.BaseType.BYTE) );

  }

  public AfeSampleExtData() {
    super(MessageFactory.createMesg(451));
  }

  /**
   * Accepts any Mesg; its message number is not checked here.
   */
  public AfeSampleExtData(final Mesg mesg) {
    super(mesg);
  }


  /**
   * Set timestamp_32k field
   */
  public void setTimestamp32k(Float timestamp32k) {
    // Takes the value in seconds as a Float, matching the scale registered for timestamp_32k.
    setFieldValue(TIMESTAMP_32K, 0, timestamp32k, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set timestamp_ms field
   */
  public void setTimestampMs(Long timestampMs) {
    setFieldValue(TIMESTAMP_MS, 0, timestampMs, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set afe field at the given index
   */
  public void setAfe(int index, Integer afes) {
    setFieldValue(AFE, index, afes, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set excitation field at the given index
   */
  public void setExcitation(int index, Integer excitations) {
    setFieldValue(EXCITATION, index, excitations, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set temp field
   */
  public void setTemp(Integer temp) {
    setFieldValue(TEMP, 0, temp, SUBFIELD_INDEX_MAIN_FIELD);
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
   * Get timestamp_ms field
   */
  public Long getTimestampMs() {
    return getFieldLongValue(TIMESTAMP_MS, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get afe field at the given index
   * Units: lsb
   */
  public Integer getAfe(int index) {
    return getFieldIntegerValue(AFE, index, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get excitation field at the given index
   * Units: lsb
   */
  public Integer getExcitation(int index) {
    return getFieldIntegerValue(EXCITATION, index, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get temp field
   * Units: lsb
   */
  public Integer getTemp() {
    return getFieldIntegerValue(TEMP, 0, SUBFIELD_INDEX_MAIN_FIELD);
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
  /**
   * Retrieves all values stored in the afe field.
   */
  public Integer[] getAfes() {
    return getFieldIntegerValues(AFE, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Retrieves the number of entries in the afe field.
   */
  public int getAfeCount() {
    // Pairs with getAfe(index) when stepping through the afe entries one by one.
    return getNumFieldValues(AFE, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Retrieves all values stored in the excitation field.
   */
  public Integer[] getExcitations() {
    return getFieldIntegerValues(EXCITATION, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Retrieves the number of entries in the excitation field.
   */
  public int getExcitationCount() {
    return getNumFieldValues(EXCITATION, SUBFIELD_INDEX_MAIN_FIELD);
  }


}
