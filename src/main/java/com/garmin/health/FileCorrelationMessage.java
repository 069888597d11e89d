/*
 * Typed view of FIT message 362, "tsb_file_correlation", whose fields hold an activity file
 * creator serial and an activity start time alongside a timestamp in seconds, a checksum and a pad
 * byte. MESG_INFO defines these fields when the class loads, and the accessors read and write them
 * by number through Mesg.
 */
package com.garmin.health;

public class FileCorrelationMessage extends Mesg {
  public static final int TIMESTAMP_FIELD = 253;
  public static final int ACTIVITY_FILE_CREATOR_SERIAL_FIELD = 0;
  public static final int ACTIVITY_START_TIMESTAMP_FIELD = 1;
  public static final int CHECKSUM_FIELD = 252;
  public static final int PAD_FIELD = 251;

  protected static final Mesg MESG_INFO = new Mesg(
    "tsb_file_correlation", 362);

  static {
    MESG_INFO.addField(new FieldDefinition(
      "timestamp",
      253,
      134,
      1.0,
      0.0,
      "s",
      false,
      Profile.BaseType.DATE_TIME));
    MESG_INFO.addField(new FieldDefinition(
      "activity_file_creator_serial",
      0,
      140,
      1.0,
      0.0,
      "",
      false,
      Profile.BaseType.UINT32Z));
    MESG_INFO.addField(new FieldDefinition(
      "activity_start_timestamp",
      1,
      134,
      1.0,
      0.0,
      "",
      false,
      Profile.BaseType.DATE_TIME));
    MESG_INFO.addField(new FieldDefinition(
      "checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
    MESG_INFO.addField(new FieldDefinition(
      "pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
  }

  /**
   * Starts from the definition that MesgUtils.getMesg returns for 362, while the constructor
   * taking a Mesg wraps an existing message.
   */
  public FileCorrelationMessage() {
    super(MessageFactory.createMesg(362));
  }

  public void setTimestamp(DateTime timestamp) {
    setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setActivityFileCreatorSerial(Long activityFileCreatorSerial) {
    setFieldValue(0, 0, activityFileCreatorSerial, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public FileCorrelationMessage(Mesg msg) {
    super(msg);
  }

  public void setPad(Byte pad) {
    setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Stores the DateTime's raw value, so a null argument throws NullPointerException;
   * getActivityStartTimestamp rebuilds a DateTime with toDateTime.
   */
  public void setActivityStartTimestamp(DateTime activityStartTimestamp) {
    setFieldValue(1, 0, activityStartTimestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setChecksum(Short checksum) {
    setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * @return Units: s
   */
  public DateTime getTimestamp() {
    return toDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
  }

  /**
   * Returns the serial as a Long because the field is defined as UINT32Z, whose values can exceed
   * the range of int.
   */
  public Long getActivityFileCreatorSerial() {
    return getFieldLongValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public DateTime getActivityStartTimestamp() {
    return toDateTime(getFieldLongValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD));
  }

  public Short getChecksum() {
    return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Byte getPad() {
    return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }
}
