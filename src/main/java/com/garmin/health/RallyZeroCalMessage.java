/*
 * Typed wrapper for the rally_x10_zerocal_offset message, number 456. The static block builds a
 * DEFINITION of its fields once. Instances are either created fresh through MessageFactory with
 * the same number or wrap an already-decoded Mesg. Each accessor turns a field constant and
 * an array index into a setFieldValue or getField*Value call on the base class, always passing the
 * same SUBFIELD_INDEX_MAIN_FIELD argument. The strain, accel and gyro offsets are multi-valued and addressed by index.
 * All other fields are fixed at index 0.
 */
package com.garmin.health;

public class RallyZeroCalMessage extends Mesg {
  /**
   * These numbers equal the second argument of the matching FitField in the static block, which is
   * what ties each accessor to its definition.
   */
  public static final int STRAIN_OFFSET_FIELD = 0;
  public static final int STRAIN_OFFSET_TEMP_FIELD = 1;
  public static final int ACCEL_OFFSET_FIELD = 2;
  public static final int GYRO_OFFSET_FIELD = 3;
  public static final int IMU_OFFSET_TEMP_FIELD = 4;
  public static final int LAST_CAL_TORQUE_CORR_FIELD = 5;
  /**
   * Checksum and pad use 252 and 251, apart from the sequential 0 to 5 of the data fields.
   */
  public static final int CHECKSUM_FIELD = 252;
  public static final int PAD_FIELD = 251;

  /**
   * Shared description of the message layout, built once when the class loads.
   */
  protected static final Mesg DEFINITION;

  static {
    // Local aliases only shorten the FitField calls below.
    Profile.BaseType FLOAT32 = Profile.BaseType.FLOAT32;
    Profile.BaseType SINT16 = Profile.BaseType.SINT16;
    Profile.BaseType SINT32 = Profile.BaseType.SINT32;
    Profile.BaseType BYTE = Profile.BaseType.BYTE;
    Profile.BaseType CHECKSUM = Profile.BaseType.CHECKSUM;

    // The number 456 must stay equal to the one passed to MessageFactory.create in the no-argument
    // constructor.
    DEFINITION = new Mesg("rally_x10_zerocal_offset", 456);
    // The string arguments give each field's name and units. The field number in second place must
    // match its constant above.
    DEFINITION.addField(new FieldDefinition("strain_offset", 0, 136, 1, 0, "lsb", false, FLOAT32));
    DEFINITION.addField(new FieldDefinition("strain_offset_temp", 1, 131, 256, 0, "degrees C", false, SINT16));
    DEFINITION.addField(new FieldDefinition("accel_offset", 2, 136, 1, 0, "lsb", false, FLOAT32));
    DEFINITION.addField(new FieldDefinition("gyro_offset", 3, 136, 1, 0, "lsb", false, FLOAT32));
    DEFINITION.addField(new FieldDefinition("imu_offset_temp", 4, 131, 256, 0, "degrees C", false, SINT16));
    DEFINITION.addField(new FieldDefinition("last_cal_torque_corr_n32", 5, 133, 32, 0, "N*m", false, SINT32));
    DEFINITION.addField(new FieldDefinition("checksum", 252, 2, 1, 0, "", false, CHECKSUM));
    DEFINITION.addField(new FieldDefinition("pad", 251, 13, 1, 0, "", false, BYTE));

  }

  /**
   * Starts from a new message obtained from MessageFactory for number 456.
   */
  public RallyZeroCalMessage() { super(MessageFactory.createMesg(456)); }

  /**
   * Set accel_offset
   * Units: lsb
   *
   * @param index array index
   */
  public void setAccelOffset(int index, Float accelOffset) {
    // index picks one element of the multi-valued accel_offset field, and the same index reads it
    // back through getAccelOffset.
    setFieldValue(ACCEL_OFFSET_FIELD, index, accelOffset, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set gyro_offset
   * Units: lsb
   *
   * @param index array index
   */
  public void setGyroOffset(int index, Float gyroOffset) {
    setFieldValue(GYRO_OFFSET_FIELD, index, gyroOffset, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set strain_offset
   * Units: lsb
   *
   * @param index array index
   */
  public void setStrainOffset(int index, Float strainOffset) {
    setFieldValue(STRAIN_OFFSET_FIELD, index, strainOffset, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Construct a {@link RallyZeroCalMessage} using a {@link Mesg} as a base.
   *
   * @param wrappedMessage  The message to base the constructed message on
   */
  public RallyZeroCalMessage(Mesg wrappedMessage) { super(wrappedMessage); }

  /**
   * Set imu_offset_temp
   * Units: degrees C
   */
  public void setImuOffsetTemp(Float imuOffsetTemp) {
    // imu_offset_temp holds a single value, so the index is always 0.
    setFieldValue(IMU_OFFSET_TEMP_FIELD, 0, imuOffsetTemp, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set last_cal_torque_corr_n32
   * Units: N*m
   */
  public void setLastCalTorqueCorr(Float lastCalTorqueCorr) {
    setFieldValue(LAST_CAL_TORQUE_CORR_FIELD, 0, lastCalTorqueCorr, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set strain_offset_temp
   * Units: degrees C
   */
  public void setStrainOffsetTemp(Float strainOffsetTemp) {
    setFieldValue(STRAIN_OFFSET_TEMP_FIELD, 0, strainOffsetTemp, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set pad
   *
   */
  public void setPad(Byte pad) {
    setFieldValue(PAD_FIELD, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set checksum
   *
   */
  public void setChecksum(Short checksum) {
    setFieldValue(CHECKSUM_FIELD, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get gyro_offset
   * Units: lsb
   *
   * @param index array index
   * @return gyro_offset
   */
  public Float getGyroOffset(int index) {
    // Reads one gyro element by index; getGyroOffsets returns them all.
    return getFieldFloatValue(GYRO_OFFSET_FIELD, index, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get strain_offset
   * Units: lsb
   *
   * @param index array index
   * @return strain_offset
   */
  public Float getStrainOffset(int index) {
    return getFieldFloatValue(STRAIN_OFFSET_FIELD, index, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get accel_offset
   * Units: lsb
   *
   * @return an array of accel_offset
   */
  public Float[] getAccelOffsets() {
    // Returns every accel_offset value at once, while getAccelOffset reads just one by index.
    return getFieldFloatValues(ACCEL_OFFSET_FIELD, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get checksum
   *
   * @return checksum
   */
  public Short getChecksum() {
    // The checksum is read as a Short, the same type setChecksum accepts.
    return getFieldShortValue(CHECKSUM_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get gyro_offset
   * Units: lsb
   *
   * @return an array of gyro_offset
   */
  public Float[] getGyroOffsets() {
    return getFieldFloatValues(GYRO_OFFSET_FIELD, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get imu_offset_temp
   * Units: degrees C
   *
   * @return imu_offset_temp
   */
  public Float getImuOffsetTemp() {
    return getFieldFloatValue(IMU_OFFSET_TEMP_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get last_cal_torque_corr_n32
   * Units: N*m
   *
   * @return last_cal_torque_corr_n32
   */
  public Float getLastCalTorqueCorr() {
    return getFieldFloatValue(LAST_CAL_TORQUE_CORR_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get number of valid accel_offset
   *
   * @return Number of valid accel_offset
   */
  public int getAccelCount() {
    // Pair this count with getAccelOffset to walk the stored accel values by index.
    return getNumFieldValues(ACCEL_OFFSET_FIELD, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get number of valid gyro_offset
   *
   * @return Number of valid gyro_offset
   */
  public int getGyroCount() {
    return getNumFieldValues(GYRO_OFFSET_FIELD, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get number of valid strain_offset
   *
   * @return Number of valid strain_offset
   */
  public int getStrainCount() {
    return getNumFieldValues(STRAIN_OFFSET_FIELD, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get pad
   *
   * @return pad
   */
  public Byte getPad() {
    // Read as a Byte, matching the BYTE base type declared for pad.
    return getFieldByteValue(PAD_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get strain_offset
   * Units: lsb
   *
   * @return an array of strain_offset
   */
  public Float[] getStrainOffsets() {
    // Array form of strain_offset; the per-index form is getStrainOffset.
    return getFieldFloatValues(STRAIN_OFFSET_FIELD, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get strain_offset_temp
   * Units: degrees C
   *
   * @return strain_offset_temp
   */
  public Float getStrainOffsetTemp() {
    return getFieldFloatValue(STRAIN_OFFSET_TEMP_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get accel_offset
   * Units: lsb
   *
   * @param index array index
   * @return accel_offset
   */
  public Float getAccelOffset(int index) {
    return getFieldFloatValue(ACCEL_OFFSET_FIELD, index, SUBFIELD_INDEX_MAIN_FIELD);
  }

}
