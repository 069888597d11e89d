/*
 * Typed view over a Mesg for message number 356, "performance_capacity_results". It carries
 * running and cycling capacity fields plus the timestamp, checksum and pad fields. Every accessor
 * passes a field number from the constants, along with index 0 and SUBFIELD_INDEX_MAIN_FIELD, to the inherited Mesg
 * methods; the class itself keeps no values. The two maximal tolerable distance fields are UINT32
 * with scale 100.0 and metres as units, so their accessors use Float. The UINT8 fields use Short,
 * and the UINT16 power field uses Integer.
 */
package com.garmin.health;

public  class PerformanceCapacityResults extends Mesg {

  public static final int timestamp = 253;

  public static final int runningAnaerobicWorkCapacity = 0;

  public static final int cyclingAnaerobicWorkCapacity = 1;

  public static final int runningMaximalTolerableDistance = 2;

  public static final int cyclingMaximalTolerableDistance = 3;

  public static final int cyclingAnaerobicThresholdPower = 4;

  public static final int runningTrainingHistoryMultiplier = 5;

  public static final int cyclingTrainingHistoryMultiplier = 6;

  public static final int checksum = 252;

  public static final int pad = 251;

  /**
   * Shared static definition, built once when the class loads.
   */
  protected static final Mesg definition;

  static {
    // The same 356 is passed to createMesg in the no-argument constructor.
    definition = new Mesg("performance_capacity_results", 356);
    definition.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0, "", false, Profile.BaseType.DATE_TIME));

    definition.addField(new FieldDefinition("running_anaerobic_work_capacity", 0, 2, 1.0, 0, "kcal", false, Profile.BaseType.UINT8));

    definition.addField(new FieldDefinition("cycling_anaerobic_work_capacity", 1, 2, 1.0, 0, "kcal", false, Profile.BaseType.UINT8));

    // These two distance fields are the only ones with a scale other than 1.0, which is why their
    // accessors use Float.
    definition.addField(new FieldDefinition("running_maximal_tolerable_distance", 2, 134, 100.0, 0, "m", false, Profile.BaseType.UINT32));

    definition.addField(new FieldDefinition("cycling_maximal_tolerable_distance", 3, 134, 100.0, 0, "m", false, Profile.BaseType.UINT32));

    definition.addField(new FieldDefinition("cycling_anaerobic_threshold_power", 4, 132, 1.0, 0, "watts", false, Profile.BaseType.UINT16));

    definition.addField(new FieldDefinition("running_training_history_multiplier", 5, 2, 1.0, 0, "", false, Profile.BaseType.UINT8));

    definition.addField(new FieldDefinition("cycling_training_history_multiplier", 6, 2, 1.0, 0, "", false, Profile.BaseType.UINT8));

    definition.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0, "", false, Profile.BaseType.CHECKSUM));

    definition.addField(new FieldDefinition("pad", 251, 13, 1.0, 0, "", false, Profile.BaseType.BYTE));

  }

  public PerformanceCapacityResults()
  {
    super(MessageFactory.createMesg(356));
  }

  public void setTimestamp(DateTime value)
  {
    // A null DateTime throws NullPointerException at getTimestamp() before anything is stored.
    setFieldValue(253, 0, value.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setRunningMaximalTolerableDistance(Float value)
  {
    // Float setter for one of the two scaled distance fields.
    setFieldValue(2, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public PerformanceCapacityResults(Mesg message)
  {
    // Wraps an existing Mesg so the typed accessors work on its fields.
    super(message);
  }

  public void setCyclingMaximalTolerableDistance(Float value)
  {
    setFieldValue(3, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setChecksum(Short value)
  {
    setFieldValue(252, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setCyclingAnaerobicThresholdPower(Integer value)
  {
    setFieldValue(4, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setPad(Byte value)
  {
    setFieldValue(251, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setCyclingAnaerobicWorkCapacity(Short value)
  {
    setFieldValue(1, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setCyclingTrainingHistoryMultiplier(Short value)
  {
    setFieldValue(6, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setRunningAnaerobicWorkCapacity(Short value)
  {
    setFieldValue(0, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public void setRunningTrainingHistoryMultiplier(Short value)
  {
    setFieldValue(5, 0, value, SUBFIELD_INDEX_MAIN_FIELD);

  }

  public DateTime getTimestamp()
  {
    // Reads the field as a Long and converts it with the inherited toDateTime.
    return toDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
  }

  public Short getChecksum()
  {
    return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Integer getCyclingAnaerobicThresholdPower()
  {
    // UINT16 watts are read as Integer, so values above 32767 stay positive.
    return getFieldIntegerValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Short getCyclingAnaerobicWorkCapacity()
  {
    return getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Float getCyclingMaximalTolerableDistance()
  {
    return getFieldFloatValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Short getCyclingTrainingHistoryMultiplier()
  {
    return getFieldShortValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Byte getPad()
  {
    return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Short getRunningAnaerobicWorkCapacity()
  {
    // UINT8 kcal are read as Short, so values from 128 to 255 stay positive.
    return getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Float getRunningMaximalTolerableDistance()
  {
    return getFieldFloatValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

  public Short getRunningTrainingHistoryMultiplier()
  {
    return getFieldShortValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
  }

}
