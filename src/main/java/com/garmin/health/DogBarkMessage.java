/*
 * Typed view of FIT message 283, "dog_bark_quality_factor", which holds a timestamp, a bark
 * quality factor, a checksum and a pad byte. MESG_INFO lists these field definitions when the
 * class loads. The field constants give the same numbers that every accessor passes to the
 * Mesg base class, which the getters read through and the setters write through.
 */
package com.garmin.health;

public class DogBarkMessage extends Mesg {
  public static final int TIMESTAMP_FIELD = 253;
  public static final int BARK_QUALITY_FACTOR_FIELD = 0;
  public static final int CHECKSUM_FIELD = 252;
  public static final int PAD_FIELD = 251;

  protected static final Mesg MESG_INFO = new Mesg(
    "dog_bark_quality_factor", 283);

  static {
    MESG_INFO.addField(new FieldDefinition(
      "timestamp", 253, 134, 1.0, 0.0, "", false, Profile.BaseType.DATE_TIME));
    MESG_INFO.addField(new FieldDefinition(
      "bark_quality_factor",
      0,
      0,
      1.0,
      0.0,
      "",
      false,
      Profile.BaseType.BARK_QUALITY_FACTOR));
    MESG_INFO.addField(new FieldDefinition(
      "checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
    MESG_INFO.addField(new FieldDefinition(
      "pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
  }

  public DogBarkMessage() {
    super(MessageFactory.createMesg(283));
  }

  public void setTimestamp(DateTime timestamp) {
    setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
  }

  public DogBarkMessage(Mesg msg) {
    super(msg);
  }

  /**
   * Stores the level's code as a Short, so a null level throws NullPointerException.
   */
  public void setBarkQualityFactor(BarkQualityLevel barkQuality) {
    setFieldValue(0, 0, Short.valueOf(barkQuality.code), SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setPad(Byte pad) {
    setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setChecksum(Short checksum) {
    setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public DateTime getTimestamp() {
    return toDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
  }

  public BarkQualityLevel getBarkQualityFactor() {
    // Returns null when the field holds no value; otherwise converts the stored code with
    // BarkQualityLevel.fromCode.
    Short value = getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    if (value == null) {
      return null;
    }
    return BarkQualityLevel.fromCode(value);
  }

  public Short getChecksum() {
    return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Byte getPad() {
    return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }
}
