/*
 * Typed view of a message with global id 392 holding jet-lag on/off switches and a
 * notification-type bit set. DEFINITION describes the fields once for the class, and instances get
 * and set them by field number through the Mesg accessors. The two BOOL fields travel as
 * TriBool values. They are converted through fromValue when read and through the value
 * field when written.
 */
package com.garmin.health;

public class JetLagSettings extends Mesg {

  public static final int ENABLED = 0;
  public static final int NOTIFICATIONS_ENABLED = 1;
  public static final int NOTIFICATION_TYPES = 2;
  public static final int CHECKSUM = 252;
  public static final int PAD = 251;
  private static final int GLOBAL_ID = 392;

  protected static final Mesg DEFINITION = new Mesg("jet_lag_settings", GLOBAL_ID);

  static {
    DEFINITION.addField(new FieldDefinition("enabled", ENABLED, 0, 1, 0, "", false, Profile.BaseType.BOOL));
    DEFINITION.addField(new FieldDefinition("notifications_enabled", NOTIFICATIONS_ENABLED, 0, 1, 0, "", false, Profile.BaseType.BOOL));
    DEFINITION.addField(new FieldDefinition("notification_types", NOTIFICATION_TYPES, 140, 1, 0, "", false, Profile.BaseType.JET_LAG_NOTIFICATION_TYPE_BITS));
    DEFINITION.addField(new FieldDefinition("checksum", CHECKSUM, 2, 1, 0, "", false, Profile.BaseType.CHECKSUM));
    DEFINITION.addField(new FieldDefinition("pad", PAD, 13, 1, 0, "", false, Profile.BaseType.BYTE));
  }

  public JetLagSettings() {
    super(MessageFactory.createMesg(GLOBAL_ID));
  }

  public JetLagSettings(Mesg mesg) {
    super(mesg);
  }

  public TriBool getEnabled() {
    // A missing field comes back as a null Short; the check passes that on as null instead of
    // calling fromValue.
    final Short value = getFieldShortValue(ENABLED, 0, SUBFIELD_INDEX_MAIN_FIELD);
    return (value == null) ? null : TriBool.fromValue(value);
  }

  public TriBool getNotificationsEnabled() {
    final Short value = getFieldShortValue(NOTIFICATIONS_ENABLED, 0, SUBFIELD_INDEX_MAIN_FIELD);
    return (value == null) ? null : TriBool.fromValue(value);
  }

  public Byte getPad() {
    return getFieldByteValue(PAD, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * The notification-type bits are returned as one raw Long and are not split into individual
   * flags.
   */
  public Long getNotificationTypes() {
    return getFieldLongValue(NOTIFICATION_TYPES, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Short getChecksum() {
    return getFieldShortValue(CHECKSUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setEnabled(TriBool value) {
    // value.value is read directly, so passing null throws NullPointerException rather than
    // clearing the field.
    setFieldValue(ENABLED, 0, value.value, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setNotificationsEnabled(TriBool value) {
    setFieldValue(NOTIFICATIONS_ENABLED, 0, value.value, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setChecksum(Short value) {
    setFieldValue(CHECKSUM, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setNotificationTypes(Long value) {
    setFieldValue(NOTIFICATION_TYPES, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setPad(Byte value) {
    setFieldValue(PAD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
  }
}
