/*
 * Wraps a message of number 99 holding an index and type, x and y maxima, an x start and width,
 * and x and y types. PROFILE defines each field once for all instances. Every accessor reads or
 * writes its field by number at index 0, with SUBFIELD_INDEX_MAIN_FIELD as its last argument. The public constants
 * give the field numbers used in PROFILE and the accessors.
 */
package com.garmin.health;

public class GraphSeriesSettings extends Mesg {

  /**
   * Number 99 matches MessageFactory.createMesg(99) in the no-argument constructor.
   */
  protected static final Mesg PROFILE = new Mesg("graph_series", 99);

  public static final int INDEX = 0;

  public static final int TYPE = 1;

  public static final int X_MAX = 2;

  public static final int Y_MAX = 3;

  public static final int X_WIDTH = 4;

  public static final int X_START = 5;

  public static final int X_TYPE = 6;

  public static final int Y_TYPE = 7;

  public static final int CHECKSUM = 252;

  public static final int PAD = 251;

  static {
    // The second argument is the field number and matches the constant of the same name above.
    PROFILE.addField(new FieldDefinition("index", 0, 2, 1.0d, 0.0d, "", false, Profile.BaseType.UINT8));
    PROFILE.addField(new FieldDefinition("type", 1, 132, 1.0d, 0.0d, "", false, Profile.BaseType.GRAPH_SERIES_TYPE));
    // UINT32 fields use Long accessors because values up to 4294967295 exceed Integer.MAX_VALUE,
    // which is 2147483647.
    PROFILE.addField(new FieldDefinition("x_max", 2, 134, 1.0d, 0.0d, "", false, Profile.BaseType.UINT32));
    PROFILE.addField(new FieldDefinition("y_max", 3, 134, 1.0d, 0.0d, "", false, Profile.BaseType.UINT32));
    PROFILE.addField(new FieldDefinition("x_width", 4, 134, 1.0d, 0.0d, "", false, Profile.BaseType.UINT32));
    PROFILE.addField(new FieldDefinition("x_start", 5, 133, 1.0d, 0.0d, "", false, Profile.BaseType.SINT32));
    PROFILE.addField(new FieldDefinition("x_type", 6, 2, 1.0d, 0.0d, "", false, Profile.BaseType.UINT8));
    PROFILE.addField(new FieldDefinition("y_type", 7, 2, 1.0d, 0.0d, "", false, Profile.BaseType.UINT8));
    PROFILE.addField(new FieldDefinition("checksum", 252, 2, 1.0d, 0.0d, "", false, Profile.BaseType.CHECKSUM));
    PROFILE.addField(new FieldDefinition("pad", 251, 13, 1.0d, 0.0d, "", false, Profile.BaseType.BYTE));
  }

  /**
   * Creates a fresh message through MesgUtils rather than wrapping an existing one.
   */
  public GraphSeriesSettings() {
    super(MessageFactory.createMesg(99));
  }

  /**
   * Wraps a message that is already built.
   */
  public GraphSeriesSettings(Mesg mesg) {
    super(mesg);
  }

  /**
   * Get checksum
   *
   * @return checksum
   */
  public Short getChecksum() {
    return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get index
   *
   * @return index
   */
  public Short getIndex() {
    // Short, not Byte, because UINT8 values up to 255 exceed Byte.MAX_VALUE of 127.
    return getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get pad
   *
   * @return pad
   */
  public Byte getPad() {
    return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get type
   *
   * @return type
   */
  public Integer getType() {
    // Returns the raw number of the GRAPH_SERIES_TYPE field; no enum mapping is applied.
    return getFieldIntegerValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get x_max
   *
   * @return x_max
   */
  public Long getXMax() {
    return getFieldLongValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get x_start
   *
   * @return x_start
   */
  public Integer getXStart() {
    // SINT32 fits Integer directly, so unlike the UINT32 fields no wider type is needed.
    return getFieldIntegerValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get x_type
   *
   * @return x_type
   */
  public Short getXType() {
    // Same Short-for-UINT8 widening as getIndex.
    return getFieldShortValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get x_width
   *
   * @return x_width
   */
  public Long getXWidth() {
    return getFieldLongValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get y_max
   *
   * @return y_max
   */
  public Long getYMax() {
    // Same Long widening as getXMax.
    return getFieldLongValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Get y_type
   *
   * @return y_type
   */
  public Short getYType() {
    return getFieldShortValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set checksum
   *
   * @param checksum checksum
   */
  public void setChecksum(Short checksum) {
    setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set index
   *
   * @param index index
   */
  public void setIndex(Short index) {
    setFieldValue(0, 0, index, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set pad
   *
   * @param pad pad
   */
  public void setPad(Byte pad) {
    setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set type
   *
   * @param type type
   */
  public void setType(Integer type) {
    // Takes the raw type number, just as getType returns it.
    setFieldValue(1, 0, type, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set x_max
   *
   * @param xMax x_max
   */
  public void setXMax(Long xMax) {
    // Takes Long so that the whole UINT32 range can be set.
    setFieldValue(2, 0, xMax, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set x_start
   *
   * @param xStart x_start
   */
  public void setXStart(Integer xStart) {
    setFieldValue(5, 0, xStart, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set x_type
   *
   * @param xType x_type
   */
  public void setXType(Short xType) {
    setFieldValue(6, 0, xType, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set x_width
   *
   * @param xWidth x_width
   */
  public void setXWidth(Long xWidth) {
    setFieldValue(4, 0, xWidth, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set y_max
   *
   * @param yMax y_max
   */
  public void setYMax(Long yMax) {
    setFieldValue(3, 0, yMax, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Set y_type
   *
   * @param yType y_type
   */
  public void setYType(Short yType) {
    setFieldValue(7, 0, yType, SUBFIELD_INDEX_MAIN_FIELD);
  }

}
