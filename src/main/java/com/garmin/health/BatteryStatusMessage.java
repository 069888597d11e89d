/*
 * Typed wrapper for the battery message, number 104. It holds a timestamp, voltage, current in mA
 * and in uA, capacity, temperature, checksum and pad. The static block builds the field DEFINITION
 * once. Instances come fresh from MessageFactory for the same number or wrap a decoded Mesg.
 * Every field is single-valued, so accessors use index 0 and the shared SUBFIELD_INDEX_MAIN_FIELD argument. Unsigned
 * fields get a wider Java type: UINT16 voltage uses Integer and UINT8 capacity uses Short.
 */
package com.garmin.health;

public class BatteryStatusMessage extends Mesg {
  public static final int TIMESTAMP_FIELD = 253;
  public static final int VOLTAGE_FIELD = 0;
  public static final int CURRENT_FIELD = 1;
  public static final int CAPACITY_FIELD = 2;
  public static final int TEMPERATURE_FIELD = 3;
  public static final int CURRENT_MICROAMPS_FIELD = 4;
  public static final int CHECKSUM_FIELD = 252;
  public static final int PAD_FIELD = 251;

  /**
   * Field layout built once at class load. The field numbers in it match the constants above.
   */
  protected static final Mesg DEFINITION;

  static {
    Profile.BaseType DATE_TIME = Profile.BaseType.DATE_TIME;
    Profile.BaseType UINT16 = Profile.BaseType.UINT16;
    Profile.BaseType SINT16 = Profile.BaseType.SINT16;
    Profile.BaseType UINT8 = Profile.BaseType.UINT8;
    Profile.BaseType SINT8 = Profile.BaseType.SINT8;
    Profile.BaseType SINT32 = Profile.BaseType.SINT32;
    Profile.BaseType BYTE = Profile.BaseType.BYTE;
    Profile.BaseType CHECKSUM = Profile.BaseType.CHECKSUM;

    // Message number 104 must match the one passed to MessageFactory.create in the no-argument
    // constructor.
    DEFINITION = new Mesg("battery", 104);
    DEFINITION.addField(new FieldDefinition("timestamp", 253, 134, 1, 0, "", false, DATE_TIME));
    DEFINITION.addField(new FieldDefinition("voltage", 0, 132, 1, 0, "mV", false, UINT16));
    DEFINITION.addField(new FieldDefinition("current", 1, 131, 1, 0, "mA", false, SINT16));
    DEFINITION.addField(new FieldDefinition("capacity", 2, 2, 1, 0, "%", false, UINT8));
    DEFINITION.addField(new FieldDefinition("temperature", 3, 1, 1, 0, "C", false, SINT8));
    DEFINITION.addField(new FieldDefinition("current_microamps", 4, 133, 1, 0, "uA", false, SINT32));
    DEFINITION.addField(new FieldDefinition("checksum", 252, 2, 1, 0, "", false, CHECKSUM));
    DEFINITION.addField(new FieldDefinition("pad", 251, 13, 1, 0, "", false, BYTE));

  }

  public BatteryStatusMessage() { super(MessageFactory.createMesg(104)); }

  /**
   * Set timestamp
   */
  public void setTimestamp(FitDateTime timestamp) {
    // Stores the raw value from FitDateTime.getTimestamp, so timestamp must not be null.
    setFieldValue(TIMESTAMP_FIELD, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set voltage
   * Units: mV
   */
  public void setVoltage(Integer voltage) {
    setFieldValue(VOLTAGE_FIELD, 0, voltage, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Construct a {@link BatteryStatusMessage} using a {@link Mesg} as a base.
   *
   * @param wrappedMessage  The message to base the constructed message on
   */
  public BatteryStatusMessage(Mesg wrappedMessage) { super(wrappedMessage); }

  /**
   * Set current_microamps
   * Units: uA
   */
  public void setCurrentMicroamps(Integer currentMicroamps) { setFieldValue(CURRENT_MICROAMPS_FIELD, 0, currentMicroamps, SUBFIELD_INDEX_MAIN_FIELD); }

  /**
   * Set capacity
   * Units: %
   */
  public void setCapacity(Short capacity) {
    // UINT8 capacity can reach 255, which fits a Short but not a signed Byte.
    setFieldValue(CAPACITY_FIELD, 0, capacity, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set pad
   *
   */
  public void setPad(Byte pad) {
    setFieldValue(PAD_FIELD, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set temperature
   * Units: C
   */
  public void setTemperature(Byte temperature) {
    // Temperature is declared SINT8, so a signed Byte covers its range directly.
    setFieldValue(TEMPERATURE_FIELD, 0, temperature, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set checksum
   *
   */
  public void setChecksum(Short checksum) {
    setFieldValue(CHECKSUM_FIELD, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set current
   * Units: mA
   */
  public void setCurrent(Short current) {
    // current is SINT16 in mA. current_microamps is a separate SINT32 field.
    setFieldValue(CURRENT_FIELD, 0, current, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get timestamp
   *
   * @return timestamp
   */
  public FitDateTime getTimestamp() {
    // Reads the stored long and converts it back with timestampToDateTime, reversing setTimestamp.
    return timestampToDateTime(getFieldLongValue(TIMESTAMP_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD));
  }

  /**
   * Get capacity
   * Units: %
   *
   * @return capacity
   */
  public Short getCapacity() {
    return getFieldShortValue(CAPACITY_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get checksum
   *
   * @return checksum
   */
  public Short getChecksum() {
    return getFieldShortValue(CHECKSUM_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get current
   * Units: mA
   *
   * @return current
   */
  public Short getCurrent() {
    return getFieldShortValue(CURRENT_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get current_microamps
   * Units: uA
   *
   * @return current_microamps
   */
  public Integer getCurrentMicroamps() {
    // Read as Integer, matching the SINT32 base type of current_microamps.
    return getFieldIntegerValue(CURRENT_MICROAMPS_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get pad
   *
   * @return pad
   */
  public Byte getPad() {
    return getFieldByteValue(PAD_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get temperature
   * Units: C
   *
   * @return temperature
   */
  public Byte getTemperature() {
    return getFieldByteValue(TEMPERATURE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get voltage
   * Units: mV
   *
   * @return voltage
   */
  public Integer getVoltage() {
    // voltage is UINT16, with values up to 65535 that exceed Short, hence Integer.
    return getFieldIntegerValue(VOLTAGE_FIELD, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

}
