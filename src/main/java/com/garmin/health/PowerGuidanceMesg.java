/*
 * Wraps one message of type number 352, power_guidance, with typed access to a power plan: rider
 * and equipment figures, power targets, split settings, course identity, and the aero, terrain,
 * wind and stamina options. Each accessor calls the inherited Mesg field methods with a
 * fixed field number equal to one of the constants below, always at index 0, since every field is
 * scalar. Enum and TriBool fields are stored as their numeric value and read back through fromCode
 * or TriBool.fromValue, and DateTime fields are stored as their raw timestamp. The static block
 * fills the shared MESG template once, at class initialisation.
 */
package com.garmin.health;

public class PowerGuidanceMesg extends Mesg {

   /**
    * The constants are not listed in field-number order. Only the numbers matter, and they must
    * match the literals in the accessors and in the static block.
    */
   public static final int TERRAIN_PROFILE = 19;
   public static final int ADJUST_FOR_WIND = 20;
   public static final int ADJUST_FOR_STAMINA = 21;
   public static final int CHECKSUM = 252;
   public static final int EVENT_TIMESTAMP = 0;
   public static final int NAME = 1;
   public static final int SPLIT_COUNT = 2;
   public static final int COURSE_SERIAL_NUMBER = 3;
   public static final int COURSE_TIME_CREATED = 4;
   public static final int COURSE_MANUFACTURER = 5;
   public static final int USER_FTP = 6;
   public static final int GOAL_EFFORT = 7;
   public static final int AERO_COEFFICIENT = 8;
   public static final int ROLLING_RESISTANCE_COEFFICIENT = 9;
   public static final int RIDER_MASS = 10;
   public static final int EQUIPMENT_MASS = 11;
   public static final int ELEVATION_SEGMENT_TOLERANCE = 12;
   public static final int MIN_SPLIT_LENGTH = 13;
   public static final int ESTIMATED_DURATION = 14;
   public static final int FTP_USAGE_PERCENT = 15;
   public static final int MAX_POWER_TARGET = 16;
   public static final int MEAN_POWER_TARGET = 17;
   public static final int AERO_PROFILE = 18;
   public static final int PAD = 251;

   /**
    * Template for type 352, which has no fields until the static block adds the definitions.
    */
   protected static final Mesg MESG = new Mesg("power_guidance", 352);

   public PowerGuidanceMesg() {
      // Starts a new message under the same type number, 352, as MESG.
      super(MessageFactory.createMesg(352));
   }

   public PowerGuidanceMesg(Mesg mesg) {
      super(mesg);
   }

   /**
    * Set estimated_duration
    * Units: s
    *
    * @param estimatedDuration estimatedDuration
    */
   public void setEstimatedDuration(Float estimatedDuration) {
      // estimated_duration is passed as a Float, while its definition is UINT32 with 1000.0 where
      // most fields have 1.0. getEstimatedDuration also returns a Float.
      setFieldValue(14, 0, estimatedDuration, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get name
    * Units: None
    *
    * @return name
    */
   @Override
   public String getName() {
      // Overrides the inherited getName, so on this class it returns the stored value of field 1
      // rather than anything the base class would report.
      return getFieldStringValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set name
    * Units: None
    *
    * @param name name
    */
   public void setName(String name) {
      // Works with the getName override: the value written here is what getName returns.
      setFieldValue(1, 0, name, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set event_timestamp
    * Units: None
    *
    * @param eventTimestamp eventTimestamp
    */
   public void setEventTimestamp(DateTime eventTimestamp) {
      // event_timestamp, like course_time_created, stores DateTime.getTimestamp(). A null argument
      // throws NullPointerException before the write.
      setFieldValue(0, 0, eventTimestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set course_manufacturer
    * Units: None
    *
    * @param courseManufacturer courseManufacturer
    */
   public void setCourseManufacturer(Integer courseManufacturer) {
      // course_manufacturer is a raw Integer here although it is registered as
      // Profile.BaseType.MANUFACTURER, and no enum conversion happens in either direction.
      setFieldValue(5, 0, courseManufacturer, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set split_count
    * Units: None
    *
    * @param splitCount splitCount
    */
   public void setSplitCount(Integer splitCount) {
      // split_count is UINT16, and its range of 0 to 65535 fits in an Integer.
      setFieldValue(2, 0, splitCount, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set aero_coefficient
    * Units: None
    *
    * @param aeroCoefficient aeroCoefficient
    */
   public void setAeroCoefficient(Float aeroCoefficient) {
      setFieldValue(8, 0, aeroCoefficient, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set course_serial_number
    * Units: None
    *
    * @param courseSerialNumber courseSerialNumber
    */
   public void setCourseSerialNumber(Long courseSerialNumber) {
      // Registered as UINT32Z, and the Long accessor covers the full unsigned 32-bit range.
      setFieldValue(3, 0, courseSerialNumber, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set user_ftp
    * Units: watts
    *
    * @param userFtp userFtp
    */
   public void setUserFtp(Integer userFtp) {
      // Watts, held as an Integer carrying the UINT16 value.
      setFieldValue(6, 0, userFtp, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set mean_power_target
    * Units: %
    *
    * @param meanPowerTarget meanPowerTarget
    */
   public void setMeanPowerTarget(Long meanPowerTarget) {
      // mean_power_target and max_power_target are whole UINT32 percentages, read and written as
      // Long.
      setFieldValue(17, 0, meanPowerTarget, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set min_split_length
    * Units: m
    *
    * @param minSplitLength minSplitLength
    */
   public void setMinSplitLength(Float minSplitLength) {
      // min_split_length has 100.0 in its definition and is a Float on both the get and set side.
      setFieldValue(13, 0, minSplitLength, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set course_time_created
    * Units: None
    *
    * @param courseTimeCreated courseTimeCreated
    */
   public void setCourseTimeCreated(DateTime courseTimeCreated) {
      setFieldValue(4, 0, courseTimeCreated.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set equipment_mass
    * Units: kg
    *
    * @param equipmentMass equipmentMass
    */
   public void setEquipmentMass(Float equipmentMass) {
      setFieldValue(11, 0, equipmentMass, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set terrain_profile
    * Units: None
    *
    * @param terrainProfile terrainProfile
    */
   public void setTerrainProfile(SurfaceType terrainProfile) {
      // Writes the numeric value of SurfaceType into field 19, and a null argument throws
      // NullPointerException. getTerrainProfile decodes it with SurfaceType.fromCode.
      setFieldValue(19, 0, terrainProfile.getCode(), SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set elevation_segment_tolerance
    * Units: None
    *
    * @param elevationSegmentTolerance elevationSegmentTolerance
    */
   public void setElevationSegmentTolerance(Float elevationSegmentTolerance) {
      setFieldValue(12, 0, elevationSegmentTolerance, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set max_power_target
    * Units: %
    *
    * @param maxPowerTarget maxPowerTarget
    */
   public void setMaxPowerTarget(Long maxPowerTarget) {
      setFieldValue(16, 0, maxPowerTarget, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set adjust_for_stamina
    * Units: None
    *
    * @param adjustForStamina adjustForStamina
    */
   public void setAdjustForStamina(TriBool adjustForStamina) {
      // TriBool fields store .value, and getAdjustForStamina and getAdjustForWind read them back
      // with TriBool.fromValue rather than a fromCode method.
      setFieldValue(21, 0, adjustForStamina.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set aero_profile
    * Units: None
    *
    * @param aeroProfile aeroProfile
    */
   public void setAeroProfile(AeroProfile aeroProfile) {
      setFieldValue(18, 0, aeroProfile.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set adjust_for_wind
    * Units: None
    *
    * @param adjustForWind adjustForWind
    */
   public void setAdjustForWind(TriBool adjustForWind) {
      setFieldValue(20, 0, adjustForWind.value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set pad
    * Units: None
    *
    * @param pad pad
    */
   public void setPad(Byte pad) {
      setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set checksum
    * Units: None
    *
    * @param checksum checksum
    */
   public void setChecksum(Short checksum) {
      setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set ftp_usage_percent
    * Units: %
    *
    * @param ftpUsagePercent ftpUsagePercent
    */
   public void setFtpUsagePercent(Float ftpUsagePercent) {
      // ftp_usage_percent is a FLOAT32 percentage, unlike the two power targets, which are whole
      // UINT32 values.
      setFieldValue(15, 0, ftpUsagePercent, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set goal_effort
    * Units: None
    *
    * @param goalEffort goalEffort
    */
   public void setGoalEffort(Float goalEffort) {
      setFieldValue(7, 0, goalEffort, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set rider_mass
    * Units: kg
    *
    * @param riderMass riderMass
    */
   public void setRiderMass(Float riderMass) {
      // rider_mass and equipment_mass are UINT16 fields with 100.0 in their definitions, and both
      // are handled as Float kilograms.
      setFieldValue(10, 0, riderMass, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Set rolling_resistance_coefficient
    * Units: None
    *
    * @param rollingResistanceCoefficient rollingResistanceCoefficient
    */
   public void setRollingResistanceCoefficient(Float rollingResistanceCoefficient) {
      setFieldValue(9, 0, rollingResistanceCoefficient, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get min_split_length
    * Units: m
    *
    * @return min_split_length
    */
   public Float getMinSplitLength() {
      return getFieldFloatValue(13, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get pad
    * Units: None
    *
    * @return pad
    */
   public Byte getPad() {
      return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get rider_mass
    * Units: kg
    *
    * @return rider_mass
    */
   public Float getRiderMass() {
      return getFieldFloatValue(10, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get rolling_resistance_coefficient
    * Units: None
    *
    * @return rolling_resistance_coefficient
    */
   public Float getRollingResistanceCoefficient() {
      return getFieldFloatValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get split_count
    * Units: None
    *
    * @return split_count
    */
   public Integer getSplitCount() {
      return getFieldIntegerValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get terrain_profile
    * Units: None
    *
    * @return terrain_profile
    */
   public SurfaceType getTerrainProfile() {
      Short val = getFieldShortValue(19, 0, SUBFIELD_INDEX_MAIN_FIELD);
      // A null read returns null and skips fromCode, and every enum getter in this class follows
      // the same pattern.
      return val == null ? null : SurfaceType.fromCode(val);
   }

   /**
    * Get user_ftp
    * Units: watts
    *
    * @return user_ftp
    */
   public Integer getUserFtp() {
      return getFieldIntegerValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get adjust_for_stamina
    * Units: None
    *
    * @return adjust_for_stamina
    */
   public TriBool getAdjustForStamina() {
      Short val = getFieldShortValue(21, 0, SUBFIELD_INDEX_MAIN_FIELD);
      // Decoded with fromValue, and a null read returns null.
      return val == null ? null : TriBool.fromValue(val);
   }

   /**
    * Get adjust_for_wind
    * Units: None
    *
    * @return adjust_for_wind
    */
   public TriBool getAdjustForWind() {
      Short val = getFieldShortValue(20, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return val == null ? null : TriBool.fromValue(val);
   }

   /**
    * Get aero_coefficient
    * Units: None
    *
    * @return aero_coefficient
    */
   public Float getAeroCoefficient() {
      return getFieldFloatValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get aero_profile
    * Units: None
    *
    * @return aero_profile
    */
   public AeroProfile getAeroProfile() {
      Short val = getFieldShortValue(18, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return val == null ? null : AeroProfile.fromCode(val);
   }

   /**
    * Get checksum
    * Units: None
    *
    * @return checksum
    */
   public Short getChecksum() {
      return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get course_manufacturer
    * Units: None
    *
    * @return course_manufacturer
    */
   public Integer getCourseManufacturer() {
      return getFieldIntegerValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get course_serial_number
    * Units: None
    *
    * @return course_serial_number
    */
   public Long getCourseSerialNumber() {
      return getFieldLongValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get course_time_created
    * Units: None
    *
    * @return course_time_created
    */
   public DateTime getCourseTimeCreated() {
      Long val = getFieldLongValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
      // A null read goes straight to timestampToDateTime, which decides what an unset time yields.
      return timestampToDateTime(val);
   }

   /**
    * Get elevation_segment_tolerance
    * Units: None
    *
    * @return elevation_segment_tolerance
    */
   public Float getElevationSegmentTolerance() {
      return getFieldFloatValue(12, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get equipment_mass
    * Units: kg
    *
    * @return equipment_mass
    */
   public Float getEquipmentMass() {
      return getFieldFloatValue(11, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get estimated_duration
    * Units: s
    *
    * @return estimated_duration
    */
   public Float getEstimatedDuration() {
      return getFieldFloatValue(14, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get event_timestamp
    * Units: None
    *
    * @return event_timestamp
    */
   public DateTime getEventTimestamp() {
      Long val = getFieldLongValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
      return timestampToDateTime(val);
   }

   /**
    * Get ftp_usage_percent
    * Units: %
    *
    * @return ftp_usage_percent
    */
   public Float getFtpUsagePercent() {
      return getFieldFloatValue(15, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get goal_effort
    * Units: None
    *
    * @return goal_effort
    */
   public Float getGoalEffort() {
      return getFieldFloatValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get max_power_target
    * Units: %
    *
    * @return max_power_target
    */
   public Long getMaxPowerTarget() {
      return getFieldLongValue(16, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get mean_power_target
    * Units: %
    *
    * @return mean_power_target
    */
   public Long getMeanPowerTarget() {
      return getFieldLongValue(17, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   static {
      // Definitions are listed in field-number order from 0 to 21, then checksum 252 and pad 251.
      // Each number must equal the constant and the accessor literal for the same field.
      MESG.addField(new FieldDefinition("event_timestamp", 0, 134, 1.0,  0.0, "",  false,  Profile.BaseType.DATE_TIME));
      MESG.addField(new FieldDefinition("name", 1, 7, 1.0,  0.0, "",  false,  Profile.BaseType.STRING));
      MESG.addField(new FieldDefinition("split_count", 2, 132, 1.0,  0.0, "",  false,  Profile.BaseType.UINT16));
      MESG.addField(new FieldDefinition("course_serial_number", 3, 140, 1.0,  0.0, "",  false,  Profile.BaseType.UINT32Z));
      MESG.addField(new FieldDefinition("course_time_created", 4, 134, 1.0,  0.0, "",  false,  Profile.BaseType.DATE_TIME));
      MESG.addField(new FieldDefinition("course_manufacturer", 5, 132, 1.0,  0.0, "",  false,  Profile.BaseType.MANUFACTURER));
      MESG.addField(new FieldDefinition("user_ftp", 6, 132, 1.0,  0.0, "watts",  false,  Profile.BaseType.UINT16));
      // The FLOAT32 fields (7, 8, 9, 12 and 15) all carry 1.0 and pass through as Float.
      MESG.addField(new FieldDefinition("goal_effort", 7, 136, 1.0,  0.0, "",  false,  Profile.BaseType.FLOAT32));
      MESG.addField(new FieldDefinition("aero_coefficient", 8, 136, 1.0,  0.0, "",  false,  Profile.BaseType.FLOAT32));
      MESG.addField(new FieldDefinition("rolling_resistance_coefficient", 9, 136, 1.0,  0.0, "",  false,  Profile.BaseType.FLOAT32));
      MESG.addField(new FieldDefinition("rider_mass", 10, 132, 100.0,  0.0, "kg",  false,  Profile.BaseType.UINT16));
      MESG.addField(new FieldDefinition("equipment_mass", 11, 132, 100.0,  0.0, "kg",  false,  Profile.BaseType.UINT16));
      MESG.addField(new FieldDefinition("elevation_segment_tolerance", 12, 136, 1.0,  0.0, "",  false,  Profile.BaseType.FLOAT32));
      MESG.addField(new FieldDefinition("min_split_length", 13, 134, 100.0,  0.0, "m",  false,  Profile.BaseType.UINT32));
      MESG.addField(new FieldDefinition("estimated_duration", 14, 134, 1000.0,  0.0, "s",  false,  Profile.BaseType.UINT32));
      MESG.addField(new FieldDefinition("ftp_usage_percent", 15, 136, 1.0,  0.0, "%",  false,  Profile.BaseType.FLOAT32));
      MESG.addField(new FieldDefinition("max_power_target", 16, 134, 1.0,  0.0, "%",  false,  Profile.BaseType.UINT32));
      MESG.addField(new FieldDefinition("mean_power_target", 17, 134, 1.0,  0.0, "%",  false,  Profile.BaseType.UINT32));
      // aero_profile and terrain_profile are registered with dedicated profile types, while the
      // class reads them through AeroProfile and SurfaceType.
      MESG.addField(new FieldDefinition("aero_profile", 18, 0, 1.0,  0.0, "",  false,  Profile.BaseType.POWER_GUIDANCE_AERO_PROFILE));
      MESG.addField(new FieldDefinition("terrain_profile", 19, 0, 1.0,  0.0, "",  false,  Profile.BaseType.POWER_GUIDANCE_TERRAIN_PROFILE));
      // Both adjust flags are registered as BOOL and accessed through TriBool.
      MESG.addField(new FieldDefinition("adjust_for_wind", 20, 0, 1.0,  0.0, "",  false,  Profile.BaseType.BOOL));
      MESG.addField(new FieldDefinition("adjust_for_stamina", 21, 0, 1.0,  0.0, "",  false,  Profile.BaseType.BOOL));
      MESG.addField(new FieldDefinition("checksum", 252, 2, 1.0,  0.0, "",  false,  Profile.BaseType.CHECKSUM));
      MESG.addField(new FieldDefinition("pad", 251, 13, 1.0,  0.0, "",  false,  Profile.BaseType.BYTE));
   }
}
