/*
 * Typed view over a Mesg for message number 280, "power_curve". It holds a curve type, an exclude
 * flag and two multi-valued fields, duration and power. Single-valued fields are read and written
 * at index 0, while duration and power take a caller-supplied index, can be read whole as arrays,
 * and can be counted with getNumFieldValues. The type and exclude fields are stored as the
 * constant's numeric value and mapped back through PowerCurveType or TriBool on read, giving null
 * when absent.
 */
package com.garmin.health;

public  class PowerCurveData extends Mesg {

  public static final int timestamp = 253;

  public static final int messageIndex = 254;

  public static final int type = 0;

  public static final int duration = 1;

  public static final int power = 2;

  public static final int exclude = 3;

  public static final int checksum = 252;

  public static final int pad = 251;

  protected static final Mesg definition;

  static {
    definition = new Mesg("power_curve", 280);
    definition.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0, "", false, Profile.BaseType.DATE_TIME));

    definition.addField(new FieldDefinition("message_index", 254, 132, 1.0, 0, "", false, Profile.BaseType.MESSAGE_INDEX));

    definition.addField(new FieldDefinition("type", 0, 0, 1.0, 0, "", false, Profile.BaseType.POWER_CURVE));

    definition.addField(new FieldDefinition("duration", 1, 132, 1.0, 0, "s", false, Profile.BaseType.UINT16));

    definition.addField(new FieldDefinition("power", 2, 132, 1.0, 0, "watts", false, Profile.BaseType.UINT16));

    definition.addField(new FieldDefinition("exclude", 3, 0, 1.0, 0, "", false, Profile.BaseType.BOOL));

    definition.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0, "", false, Profile.BaseType.CHECKSUM));

    definition.addField(new FieldDefinition("pad", 251, 13, 1.0, 0, "", false, Profile.BaseType.BYTE));

  }

  public PowerCurveData()
  {
    super(MessageFactory.createMesg(280));
  }

  public void setTimestamp(DateTime value)
  {
    setFieldValue(253, 0, value.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setPower(int index, Integer value)
  {
    // Writes one position of the multi-valued power field; setDuration follows the same pattern on
    // field 1.
    setFieldValue(2, index, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public PowerCurveData(Mesg message)
  {
    super(message);
  }

  public void setMessageIndex(Integer value)
  {
    setFieldValue(254, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setChecksum(Short value)
  {
    setFieldValue(252, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setType(PowerCurveType value)
  {
    // Stores the constant's numeric value; a null argument throws NullPointerException.
    setFieldValue(0, 0, value.value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setDuration(int index, Integer value)
  {
    setFieldValue(1, index, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setExclude(TriBool value)
  {
    // Stores the TriBool's numeric value; a null argument throws NullPointerException.
    setFieldValue(3, 0, value.value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setPad(Byte value)
  {
    setFieldValue(251, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public Integer getPowerAt(int index)
  {
    return getFieldIntegerValue(2, index, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public DateTime getTimestamp()
  {
    return toDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
  }

  public Short getChecksum()
  {
    return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Integer[] getDurations()
  {
    // Returns every value of the duration field as an array, rather than a single indexed value.
    return getFieldIntegerValues(1, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public TriBool getExclude()
  {
    // Returns null when the field is absent; otherwise the short is mapped through
    // TriBool.fromValue.
    Short val = getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);

    if (val == null)
    {
      return null;
    }

    return TriBool.fromValue(val);
  }

  public Integer getMessageIndex()
  {
    return getFieldIntegerValue(254, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public int getDuration()
  {
    // Returns how many duration values are present, not a duration. Use getDurationAt or
    // getDurations to read the values.
    return getNumFieldValues(1, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public int getPower()
  {
    // Returns how many power values are present, not a power value.
    return getNumFieldValues(2, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Byte getPad()
  {
    return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Integer[] getPowers()
  {
    return getFieldIntegerValues(2, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public PowerCurveType getType()
  {
    // Returns null when the field is absent; otherwise the short is mapped through
    // PowerCurveType.fromValue.
    Short val = getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);

    if (val == null)
    {
      return null;
    }

    return PowerCurveType.fromValue(val);
  }

  public Integer getDurationAt(int index)
  {
    // Reads the duration at the given position; the index follows the same positions that
    // setDuration writes.
    return getFieldIntegerValue(1, index, SUBFIELD_INDEX_MAIN_FIELD);
  }

}
