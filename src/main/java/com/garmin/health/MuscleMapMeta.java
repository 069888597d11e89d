/*
 * Defines a typed message with number 333 and three fields: version (0), checksum (252) and a
 * reserved byte field (251). Each getter and setter reads or writes element 0 of its field through
 * the base message's main-field accessors.
 */
package com.garmin.health;

public class MuscleMapMeta extends Mesg {
  public static final int VERSION_FIELD = 0;
  public static final int CHECKSUM_FIELD = 252;
  public static final int RESERVED_FIELD = 251;
  /**
   * Filled once by the static block when the class is initialised. The field numbers there match
   * the *_FIELD constants and the numbers the accessors pass.
   */
  protected static final Mesg META_DEFINITION = new Mesg("muscle_map_meta", 333);

  static {
    META_DEFINITION.addField(new FieldDefinition("version", 0, 132, 1.0D, 0.0D, "", false, Profile.BaseType.UINT16));
    META_DEFINITION.addField(new FieldDefinition("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.BaseType.CHECKSUM));
    META_DEFINITION.addField(new FieldDefinition("", 251, 13, 1.0D, 0.0D, "", false, Profile.BaseType.BYTE));
  }

  /**
   * Gets its definition from MessageFactory by message number 333, the same number used for
   * META_DEFINITION.
   */
  public MuscleMapMeta() {
    super(MessageFactory.createMesg(333));
  }

  /**
   * Builds the wrapper from a message the caller already has, instead of asking the factory.
   */
  public MuscleMapMeta(Mesg definition) {
    super(definition);
  }

  public void setVersion(Integer value) {
    this.setFieldValue(0, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Integer getVersion() {
    return this.getFieldIntegerValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setReserved(Byte value) {
    this.setFieldValue(251, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Byte getReserved() {
    return this.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setChecksum(Short value) {
    this.setFieldValue(252, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Short getChecksum() {
    return this.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }
}
