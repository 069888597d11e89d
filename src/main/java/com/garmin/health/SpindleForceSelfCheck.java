/*
 * Typed view of a message with global id 136 recording a force self-check and a pco self-check.
 * Each check has a value, the average, minimum, maximum and variance of its error, and a repeated
 * error-fraction field. DEFINITION, built once in the static block, gives every field its number,
 * type and extra numeric arguments. The getters and setters reach the same fields through the
 * numbered constants and the Mesg accessors. Messages are either created through
 * MesgUtils.createMesg or wrapped from an existing Mesg.
 */
package com.garmin.health;

public class SpindleForceSelfCheck extends Mesg {

  /**
   * Numbers 0 to 12 are the field keys used both in DEFINITION and by each accessor; checksum and
   * pad use 252 and 251, as in the other messages here.
   */
  public static final int MESSAGE_INDEX = 0;
  public static final int FORCE = 1;
  public static final int FORCE_ERROR_AVG = 2;
  public static final int FORCE_ERROR_MIN = 3;
  public static final int FORCE_ERROR_MAX = 4;
  public static final int FORCE_ERROR_VAR = 5;
  public static final int PCO = 6;
  public static final int PCO_ERROR_AVG = 7;
  public static final int PCO_ERROR_MIN = 8;
  public static final int PCO_ERROR_MAX = 9;
  public static final int PCO_ERROR_VAR = 10;
  public static final int FORCE_ERROR_FRACTION = 11;
  public static final int PCO_ERROR_FRACTION = 12;
  public static final int CHECKSUM = 252;
  public static final int PAD = 251;
  private static final int GLOBAL_ID = 136;

  protected static final Mesg DEFINITION = new Mesg("spindle_force_self_check", GLOBAL_ID);

  static {
    DEFINITION.addField(new FieldDefinition("message_index", MESSAGE_INDEX, 132, 1, 0, "", false, Profile.BaseType.MESSAGE_INDEX));
    // Every measurement field passes 16 as the fourth argument, where message_index passes 1; the
    // accessors in this class pass values through unchanged in both cases.
    DEFINITION.addField(new FieldDefinition("force", FORCE, 132, 16, 0, "", false, Profile.BaseType.UINT16));
    // The error average, minimum and maximum, and pco with its errors, are SINT16 and so may be
    // negative, while force, the variances and the fractions are UINT16.
    DEFINITION.addField(new FieldDefinition("force_error_avg", FORCE_ERROR_AVG, 131, 16, 0, "", false, Profile.BaseType.SINT16));
    DEFINITION.addField(new FieldDefinition("force_error_min", FORCE_ERROR_MIN, 131, 16, 0, "", false, Profile.BaseType.SINT16));
    DEFINITION.addField(new FieldDefinition("force_error_max", FORCE_ERROR_MAX, 131, 16, 0, "", false, Profile.BaseType.SINT16));
    DEFINITION.addField(new FieldDefinition("force_error_var", FORCE_ERROR_VAR, 132, 16, 0, "", false, Profile.BaseType.UINT16));
    DEFINITION.addField(new FieldDefinition("pco", PCO, 131, 16, 0, "", false, Profile.BaseType.SINT16));
    DEFINITION.addField(new FieldDefinition("pco_error_avg", PCO_ERROR_AVG, 131, 16, 0, "", false, Profile.BaseType.SINT16));
    DEFINITION.addField(new FieldDefinition("pco_error_min", PCO_ERROR_MIN, 131, 16, 0, "", false, Profile.BaseType.SINT16));
    DEFINITION.addField(new FieldDefinition("pco_error_max", PCO_ERROR_MAX, 131, 16, 0, "", false, Profile.BaseType.SINT16));
    DEFINITION.addField(new FieldDefinition("pco_error_var", PCO_ERROR_VAR, 132, 16, 0, "", false, Profile.BaseType.UINT16));
    // The two fraction fields are the only repeated ones here; they are read and written per index
    // and each has a matching count getter.
    DEFINITION.addField(new FieldDefinition("force_error_fraction", FORCE_ERROR_FRACTION, 132, 16, 0, "", false, Profile.BaseType.UINT16));
    DEFINITION.addField(new FieldDefinition("pco_error_fraction", PCO_ERROR_FRACTION, 132, 16, 0, "", false, Profile.BaseType.UINT16));
    DEFINITION.addField(new FieldDefinition("checksum", CHECKSUM, 2, 1, 0, "", false, Profile.BaseType.CHECKSUM));
    DEFINITION.addField(new FieldDefinition("pad", PAD, 13, 1, 0, "", false, Profile.BaseType.BYTE));
  }

  public SpindleForceSelfCheck() {
    super(MessageFactory.createMesg(GLOBAL_ID));
  }

  public SpindleForceSelfCheck(Mesg mesg) {
    super(mesg);
  }

  /**
   * Force is stored as UINT16 but exchanged as a Float, so any conversion happens in
   * getFieldFloatValue and setFieldValue.
   */
  public Float getForce() {
    return getFieldFloatValue(FORCE, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Float getForceErrorAvg() {
    return getFieldFloatValue(FORCE_ERROR_AVG, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * index picks one entry of the repeated fraction field; getForceErrorFractionCount reports how
   * many entries exist, and getForceErrorFractions returns them together.
   */
  public Float getForceErrorFraction(int index) {
    return getFieldFloatValue(FORCE_ERROR_FRACTION, index, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public int getForceErrorFractionCount() {
    return getNumFieldValues(FORCE_ERROR_FRACTION, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Float[] getForceErrorFractions() {
    return getFieldFloatValues(FORCE_ERROR_FRACTION, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Float getForceErrorMin() {
    return getFieldFloatValue(FORCE_ERROR_MIN, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Float getForceErrorMax() {
    return getFieldFloatValue(FORCE_ERROR_MAX, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Float getForceErrorVar() {
    return getFieldFloatValue(FORCE_ERROR_VAR, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Message index is the one field exchanged as an Integer rather than a Float.
   */
  public Integer getMessageIndex() {
    return getFieldIntegerValue(MESSAGE_INDEX, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Byte getPad() {
    return getFieldByteValue(PAD, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Float getPco() {
    return getFieldFloatValue(PCO, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Float getPcoErrorAvg() {
    return getFieldFloatValue(PCO_ERROR_AVG, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Works like the force fraction accessors, against field 12.
   */
  public Float getPcoErrorFraction(int index) {
    return getFieldFloatValue(PCO_ERROR_FRACTION, index, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public int getPcoErrorFractionCount() {
    return getNumFieldValues(PCO_ERROR_FRACTION, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Float[] getPcoErrorFractions() {
    return getFieldFloatValues(PCO_ERROR_FRACTION, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Float getPcoErrorMax() {
    return getFieldFloatValue(PCO_ERROR_MAX, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Float getPcoErrorMin() {
    return getFieldFloatValue(PCO_ERROR_MIN, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Float getPcoErrorVar() {
    return getFieldFloatValue(PCO_ERROR_VAR, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Short getChecksum() {
    return getFieldShortValue(CHECKSUM, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Setters pass the boxed value straight to setFieldValue, and the single-value setters always
   * write index 0.
   */
  public void setForceErrorAvg(Float value) {
    setFieldValue(FORCE_ERROR_AVG, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setForce(Float value) {
    setFieldValue(FORCE, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setForceErrorFraction(int index, Float value) {
    setFieldValue(FORCE_ERROR_FRACTION, index, value, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setForceErrorMin(Float value) {
    setFieldValue(FORCE_ERROR_MIN, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setForceErrorMax(Float value) {
    setFieldValue(FORCE_ERROR_MAX, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setForceErrorVar(Float value) {
    setFieldValue(FORCE_ERROR_VAR, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setPad(Byte value) {
    setFieldValue(PAD, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setMessageIndex(Integer value) {
    setFieldValue(MESSAGE_INDEX, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setPco(Float value) {
    setFieldValue(PCO, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setPcoErrorAvg(Float value) {
    setFieldValue(PCO_ERROR_AVG, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setPcoErrorMax(Float value) {
    setFieldValue(PCO_ERROR_MAX, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setChecksum(Short value) {
    setFieldValue(CHECKSUM, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
  }

  /**
   * Writes one entry of the repeated pco fraction field at the given index.
   */
  public void setPcoErrorFraction(int index, Float value) {
    setFieldValue(PCO_ERROR_FRACTION, index, value, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setPcoErrorMin(Float value) {
    setFieldValue(PCO_ERROR_MIN, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public void setPcoErrorVar(Float value) {
    setFieldValue(PCO_ERROR_VAR, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
  }
}
