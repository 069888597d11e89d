/*
 * Typed view over a Mesg for message number 11, named delta_zone. PROFILE registers its seven
 * fields once at class load, and each accessor reads or writes a field by the number shared with
 * its FIELD_ constant. The type field is stored as a short code and surfaced as DeltaTarget, while
 * the other fields pass boxed values through unchanged.
 */
package com.garmin.health;

public class DeltaZoneMessage extends Mesg {

  public static final int FIELD_MESSAGE_INDEX = 254;
  public static final int FIELD_TYPE = 1;
  public static final int FIELD_VALUE = 2;
  public static final int FIELD_NAME = 3;
  public static final int FIELD_DELTA = 4;
  public static final int FIELD_CHECKSUM = 252;
  public static final int FIELD_PAD = 251;
  /**
   * The 11 here must agree with MessageFactory.createMesg(11) in the no-argument constructor.
   */
  protected static final Mesg PROFILE = new Mesg("delta_zone", 11);

  static {
    // message_index is defined with the MESSAGE_INDEX base type and read back as an Integer.
    PROFILE.addField(new FieldDefinition("message_index", 254, 132, 1.0 / 1.0, 0.0 / 1.0, "", false,
                                  Profile.BaseType.MESSAGE_INDEX));
    PROFILE.addField(new FieldDefinition("type", 1, 0, 1.0 / 1.0, 0.0 / 1.0, "", false,
                                  Profile.BaseType.DELTA_TARGET));
    PROFILE.addField(new FieldDefinition("value", 2, 134, 1.0 / 1.0, 0.0 / 1.0, "", false,
                                  Profile.BaseType.UINT32));
    PROFILE.addField(new FieldDefinition("name", 3, 7, 1.0 / 1.0, 0.0 / 1.0, "", false,
                                  Profile.BaseType.STRING));
    PROFILE.addField(new FieldDefinition("delta", 4, 2, 1.0 / 1.0, 0.0 / 1.0, "", false,
                                  Profile.BaseType.UINT8));
    PROFILE.addField(new FieldDefinition("checksum", 252, 2, 1.0 / 1.0, 0.0 / 1.0, "", false,
                                  Profile.BaseType.CHECKSUM));
    PROFILE.addField(new FieldDefinition("pad", 251, 13, 1.0 / 1.0, 0.0 / 1.0, "", false,
                                  Profile.BaseType.BYTE));
  }

  public DeltaZoneMessage() {
    super(MessageFactory.createMesg(11));
  }

  public DeltaZoneMessage(final Mesg message) {
    super(message);
  }

  /** Get message_index field */
  public Integer getMessageIndex() {
    return getFieldIntegerValue(254, 0,
                                     SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set message_index field
   *
   * @param messageIndex message_index
   */
  public void setMessageIndex(Integer messageIndex) {
    setFieldValue(254, 0,
      messageIndex, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /** Get type field */
  public DeltaTarget getType() {
    // A missing type field gives null; any other short is converted by DeltaTarget.fromCode.
    final Short value = getFieldShortValue(1, 0,
                                                       SUBFIELD_INDEX_MAIN_FIELD);
    if (value == null) return null;
    return DeltaTarget.fromCode(value);
  }

  /**
   * Set type field
   *
   * @param type type
   */
  public void setType(DeltaTarget type) {
    // Dereferences type.code, so a null DeltaTarget throws NullPointerException.
    setFieldValue(1, 0,
      type.code, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /** Get value field */
  public Long getValue() {
    // value is a UINT32 field and is returned as a Long, which covers its full unsigned range.
    return getFieldLongValue(2, 0,
                                     SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set value field
   *
   * @param value value
   */
  public void setValue(Long value) {
    // Passes the Long straight to setFieldValue; handling of null is left to Mesg.
    setFieldValue(2, 0,
      value, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /** Get name field */
  @Override
  public String getName() {
    // Because this overrides Mesg.getName, any caller of getName on this object gets field 3's
    // value instead of Mesg's own getName result.
    return getFieldStringValue(3, 0,
                                 SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set name field
   *
   * @param name name
   */
  public void setName(String name) {
    setFieldValue(3, 0,
      name, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /** Get delta field */
  public Short getDelta() {
    // delta is declared UINT8 and returned as a Short.
    return getFieldShortValue(4, 0,
                                               SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set delta field
   *
   * @param delta delta
   */
  public void setDelta(Short delta) {
    setFieldValue(4, 0,
      delta, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /** Get checksum field */
  public Short getChecksum() {
    // checksum and pad are plain fields here; nothing in this class computes or checks them.
    return getFieldShortValue(252, 0,
                                               SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set checksum field
   *
   * @param checksum checksum
   */
  public void setChecksum(Short checksum) {
    setFieldValue(252, 0,
      checksum, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /** Get pad field */
  public Byte getPad() {
    return getFieldByteValue(251, 0,
                                         SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set pad field
   *
   * @param pad pad
   */
  public void setPad(Byte pad) {
    setFieldValue(251, 0,
      pad, SUBFIELD_INDEX_MAIN_FIELD);
  }
}
