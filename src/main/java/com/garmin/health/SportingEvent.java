/*
 * Wraps a sporting_event message, number 358, with typed accessors that read and write its fields
 * through the inherited Mesg field storage, addressing each field by the number declared in the
 * constants below. Plain values pass through unchanged. Enum-backed fields are stored as the
 * constant's numeric code and decoded back through that enum's lookup method. An absent field
 * yields null. duration_value and goal_value each have two readings, distance and time, registered
 * as subfields in the static block; the last argument of the accessors picks one by its position
 * in that list, and SUBFIELD_INDEX_MAIN_FIELD is passed wherever the plain field is meant.
 */
package com.garmin.health;

public class SportingEvent extends Mesg
{
    /**
     * Field numbers used as the first argument of every accessor below; checksum and pad take 252
     * and 251, well outside the 0–28 range of the event's own fields.
     */
    public static final int ID_FIELD_NUM = 0;
    public static final int UUID_FIELD_NUM = 1;
    public static final int START_TIME_FIELD_NUM = 2;
    public static final int START_TIME_LOCAL_FIELD_NUM = 3;
    public static final int NAME_FIELD_NUM = 4;
    public static final int LOCATION_FIELD_NUM = 5;
    public static final int LOCATION_LAT_FIELD_NUM = 6;
    public static final int LOCATION_LON_FIELD_NUM = 7;
    public static final int EVENT_PRIORITY_FIELD_NUM = 8;
    public static final int DURATION_TYPE_FIELD_NUM = 9;
    public static final int DURATION_VALUE_FIELD_NUM = 10;
    public static final int DURATION_UNITS_FIELD_NUM = 11;
    public static final int GOAL_VALUE_FIELD_NUM = 12;
    public static final int GOAL_UNITS_FIELD_NUM = 13;
    public static final int SPORT_FIELD_NUM = 14;
    public static final int SUB_SPORT_FIELD_NUM = 15;
    public static final int COURSE_ID_FIELD_NUM = 16;
    public static final int WORKOUT_ID_FIELD_NUM = 17;
    public static final int PACEBAND_IDS_FIELD_NUM = 18;
    public static final int GROUP_ID_FIELD_NUM = 19;
    public static final int IMAGE_UUID_FIELD_NUM = 20;
    public static final int EVENT_CATEGORY_FIELD_NUM = 21;
    public static final int IS_EVENT_OWNER_FIELD_NUM = 22;
    public static final int GOAL_TYPE_FIELD_NUM = 23;
    public static final int CITY_FIELD_NUM = 24;
    public static final int PROVINCE_FIELD_NUM = 25;
    public static final int COUNTRY_FIELD_NUM = 26;
    public static final int TIME_ZONE_FOR_DISPLAY_FIELD_NUM = 27;
    public static final int ATTENDANCE_TYPE_FIELD_NUM = 28;
    public static final int CHECKSUM_FIELD_NUM = 252;
    public static final int PAD_FIELD_NUM = 251;

    /**
     * Field layout for message 358, filled once by the static block when the class is initialised.
     */
    protected static final Mesg SPORTING_EVENT_MESG;

    public SportingEvent()
    {
        // Starts from a fresh message for number 358, the same number the static block gives
        // SPORTING_EVENT_MESG.
        super(MessageFactory.createMesg(358));
    }

    public SportingEvent(Mesg mesg)
    {
        // Wraps an already-built Mesg so the typed accessors apply to it; nothing here checks that
        // its number is 358.
        super(mesg);
    }

    public void setLocationLat(Integer value)
    {
        // Takes the raw latitude in semicircles, the unit declared for field 6, with no conversion
        // from degrees; in the FIT convention 2^31 semicircles span 180 degrees, so 1073741824
        // means 90 degrees north.
        setFieldValue(6, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setStartTime(DateTime dateTime)
    {
        // Stores the DateTime's timestamp number, and getStartTime turns it back with
        // timestampToDateTime; a null dateTime throws NullPointerException before anything is
        // written.
        setFieldValue(2, 0, dateTime.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDurationValue(Long value)
    {
        // Writes the raw, unscaled number into field 10 at index 0, the same slot that
        // setDurationDistance and setDurationTime write through subfields 0 and 1.
        setFieldValue(10, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setGoalValue(Long value)
    {
        // Raw goal number in field 12 at index 0, the slot that setGoalDistance and setGoalTime
        // also write through subfields 0 and 1.
        setFieldValue(12, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setStartTimeLocal(Long value)
    {
        // Takes the local start time as a bare Long, unlike setStartTime, which converts from
        // DateTime; field 3 is declared LOCAL_DATE_TIME.
        setFieldValue(3, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setCity(String value)
    {
        setFieldValue(24, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public String getCity()
    {
        return getFieldStringValue(24, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setImageUuid(String value)
    {
        setFieldValue(20, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setLocation(String value)
    {
        setFieldValue(5, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setName(String value)
    {
        setFieldValue(4, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Reads field 10 through subfield 1, duration_time, which the static block binds to
     * duration_type code 1 with scale 1000 and unit s; under the FIT rule value = raw / scale, a
     * stored 90000 reads as 90.0 seconds.
     */
    public Float getDurationTime()
    {
        return getFieldFloatValue(10, 0, 1);
    }

    public SportingEventDurationType getDurationType()
    {
        // Every enum getter follows this shape: read the stored code as a Short, return null when
        // the field is absent, otherwise hand the code to the enum's own lookup.
        Short tmp = getFieldShortValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (tmp == null) {
            return null;
        }
        return SportingEventDurationType.fromCode(tmp);
    }

    public void setUuid(String value)
    {
        setFieldValue(1, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public UnitSystem getGoalUnits()
    {
        Short tmp = getFieldShortValue(13, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (tmp == null) {
            return null;
        }
        return UnitSystem.fromCode(tmp);
    }

    public void setEventPriority(EventPriority value)
    {
        // Every enum setter stores the constant's numeric value or code, so passing null throws
        // NullPointerException when that member is read.
        setFieldValue(8, 0, value.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setLocationLon(Integer value)
    {
        setFieldValue(7, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setGoalDistance(Float value)
    {
        // Writes field 12 through subfield 0, goal_distance, scale 100 in metres; under FIT's raw
        // = value × scale rule, 42195.0 m becomes raw 4219500.
        setFieldValue(12, 0, value, 0);
    }

    public void setGoalTime(Float value)
    {
        // Writes field 12 through subfield 1, goal_time, scale 1000 in seconds; a 3600 s goal
        // becomes raw 3600000.
        setFieldValue(12, 0, value, 1);
    }

    @Override
    public String getName()
    {
        // Overrides Mesg.getName, so calling getName on this type returns the string stored in
        // field 4.
        return getFieldStringValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum()
    {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setCountry(String value)
    {
        setFieldValue(26, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public String getCountry()
    {
        return getFieldStringValue(26, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getCourseId()
    {
        return getFieldLongValue(16, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Reads field 10 as duration_distance, subfield 0, scale 100 in metres, the reading the static
     * block binds to duration_type code 0; a raw 500000 reads as 5000.0 m.
     */
    public Float getDurationDistance()
    {
        return getFieldFloatValue(10, 0, 0);
    }

    public void setProvince(String value)
    {
        setFieldValue(25, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public UnitSystem getDurationUnits()
    {
        Short tmp = getFieldShortValue(11, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (tmp == null) {
            return null;
        }
        return UnitSystem.fromCode(tmp);
    }

    public void setDurationType(SportingEventDurationType value)
    {
        // The code written here decides which reading applies to field 10: code 0 matches the
        // duration_distance entry and code 1 matches duration_time.
        setFieldValue(9, 0, value.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDurationTime(Float value)
    {
        setFieldValue(10, 0, value, 1);
    }

    public void setTimeZoneForDisplay(String value)
    {
        setFieldValue(27, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * paceband_ids is an array field: index picks one element, getPacebandCount reports how many
     * are stored, and getPacebandIds() returns them all.
     */
    public Long getPacebandIds(int index)
    {
        return getFieldLongValue(18, index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDurationDistance(Float value)
    {
        setFieldValue(10, 0, value, 0);
    }

    public void setGoalUnits(UnitSystem value)
    {
        setFieldValue(13, 0, value.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDurationUnits(UnitSystem value)
    {
        setFieldValue(11, 0, value.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setCourseId(Long value)
    {
        setFieldValue(16, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSport(Sport value)
    {
        setFieldValue(14, 0, value.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short value)
    {
        setFieldValue(252, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSubSport(SubSport value)
    {
        setFieldValue(15, 0, value.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPacebandIds(int index, Long value)
    {
        // Writes element index of the paceband array, 0 being the first; other fields here always
        // use index 0.
        setFieldValue(18, index, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setEventCategory(EventCategory value)
    {
        setFieldValue(21, 0, value.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setIsEventOwner(TriBool value)
    {
        // Stores the TriBool's value in a field declared BOOL.
        setFieldValue(22, 0, value.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setGoalType(ActivityMetric value)
    {
        // goal_type chooses goal_value's reading: code 0 matches goal_distance and code 1 matches
        // goal_time.
        setFieldValue(23, 0, value.code, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAttendanceType(AttendanceType value)
    {
        setFieldValue(28, 0, value.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte value)
    {
        setFieldValue(251, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getGoalValue()
    {
        // Raw goal value read without a subfield, hence unscaled; getGoalDistance and getGoalTime
        // give the scaled readings.
        return getFieldLongValue(12, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getGroupId()
    {
        return getFieldLongValue(19, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getId()
    {
        return getFieldLongValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public String getImageUuid()
    {
        return getFieldStringValue(20, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public TriBool getIsEventOwner()
    {
        Short tmp = getFieldShortValue(22, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (tmp == null) {
            return null;
        }
        return TriBool.fromValue(tmp);
    }

    public String getLocation()
    {
        return getFieldStringValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getLocationLat()
    {
        return getFieldIntegerValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getLocationLon()
    {
        return getFieldIntegerValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public int getPacebandCount()
    {
        return getNumFieldValues(18, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long[] getPacebandIds()
    {
        return getFieldLongValues(18, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad()
    {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public String getProvince()
    {
        return getFieldStringValue(25, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Sport getSport()
    {
        Short tmp = getFieldShortValue(14, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (tmp == null) {
            return null;
        }
        return Sport.fromValue(tmp);
    }

    public DateTime getStartTime()
    {
        // Converts the stored field 2 number back to a DateTime, the inverse of setStartTime.
        return timestampToDateTime(getFieldLongValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    /**
     * Returns the raw local start number as stored by setStartTimeLocal, with no DateTime
     * conversion.
     */
    public Long getStartTimeLocal()
    {
        return getFieldLongValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public SubSport getSubSport()
    {
        Short tmp = getFieldShortValue(15, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (tmp == null) {
            return null;
        }
        return SubSport.fromValue(tmp);
    }

    public String getTimeZoneForDisplay()
    {
        return getFieldStringValue(27, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public String getUuid()
    {
        return getFieldStringValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Long getWorkoutId()
    {
        return getFieldLongValue(17, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setGroupId(Long value)
    {
        setFieldValue(19, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setId(Long value)
    {
        setFieldValue(0, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setWorkoutId(Long value)
    {
        setFieldValue(17, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public AttendanceType getAttendanceType()
    {
        Short tmp = getFieldShortValue(28, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (tmp == null) {
            return null;
        }
        return AttendanceType.fromValue(tmp);
    }

    public Long getDurationValue()
    {
        // Raw value of field 10 whatever duration_type holds; a stored 90000 comes back as 90000
        // here but as 90.0 from getDurationTime.
        return getFieldLongValue(10, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public EventCategory getEventCategory()
    {
        Short tmp = getFieldShortValue(21, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (tmp == null) {
            return null;
        }
        return EventCategory.fromValue(tmp);
    }

    public EventPriority getEventPriority()
    {
        Short tmp = getFieldShortValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (tmp == null) {
            return null;
        }
        return EventPriority.fromValue(tmp);
    }

    public Float getGoalDistance()
    {
        return getFieldFloatValue(12, 0, 0);
    }

    public Float getGoalTime()
    {
        return getFieldFloatValue(12, 0, 1);
    }

    public ActivityMetric getGoalType()
    {
        Short tmp = getFieldShortValue(23, 0, SUBFIELD_INDEX_MAIN_FIELD);
        if (tmp == null) {
            return null;
        }
        return ActivityMetric.fromCode(tmp);
    }

    static
    {
        // Every main field below uses scale 1.0 and offset 0.0, so its stored and decoded values
        // match; only the four subfields carry scaling.
        SPORTING_EVENT_MESG = new Mesg("sporting_event", 358);

        SPORTING_EVENT_MESG.addField(new FieldDefinition("id", ID_FIELD_NUM, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
        SPORTING_EVENT_MESG.addField(new FieldDefinition("uuid", UUID_FIELD_NUM, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));
        SPORTING_EVENT_MESG.addField(new FieldDefinition("start_time", START_TIME_FIELD_NUM, 134, 1.0, 0.0, "", false, Profile.BaseType.DATE_TIME));
        SPORTING_EVENT_MESG.addField(new FieldDefinition("start_time_local", START_TIME_LOCAL_FIELD_NUM, 134, 1.0, 0.0, "", false, Profile.BaseType.LOCAL_DATE_TIME));
        SPORTING_EVENT_MESG.addField(new FieldDefinition("name", NAME_FIELD_NUM, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));
        SPORTING_EVENT_MESG.addField(new FieldDefinition("location", LOCATION_FIELD_NUM, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));
        SPORTING_EVENT_MESG.addField(new FieldDefinition("location_lat", LOCATION_LAT_FIELD_NUM, 133, 1.0, 0.0, "semicircles", false, Profile.BaseType.SINT32));
        SPORTING_EVENT_MESG.addField(new FieldDefinition("location_lon", LOCATION_LON_FIELD_NUM, 133, 1.0, 0.0, "semicircles", false, Profile.BaseType.SINT32));
        SPORTING_EVENT_MESG.addField(new FieldDefinition("event_priority", EVENT_PRIORITY_FIELD_NUM, 0, 1.0, 0.0, "", false, Profile.BaseType.SPORTING_EVENT_PRIORITY));
        SPORTING_EVENT_MESG.addField(new FieldDefinition("duration_type", DURATION_TYPE_FIELD_NUM, 0, 1.0, 0.0, "", false, Profile.BaseType.SPORTING_EVENT_DURATION_TYPE));
        SPORTING_EVENT_MESG.addField(new FieldDefinition("duration_value", DURATION_VALUE_FIELD_NUM, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
        // duration_value is read as a distance or a time depending on duration_type
        SPORTING_EVENT_MESG.fields.get(DURATION_VALUE_FIELD_NUM).subFields.add(new MesgFilter("duration_distance", 134, 100.0, 0.0, "m"));
        // Subfield 0 applies when field 9, duration_type, holds 0; its list position is the 0
        // passed by setDurationDistance and getDurationDistance.
        SPORTING_EVENT_MESG.fields.get(DURATION_VALUE_FIELD_NUM).subFields.get(0).addEntry(SportingEvent.DURATION_TYPE_FIELD_NUM, 0L);
        SPORTING_EVENT_MESG.fields.get(DURATION_VALUE_FIELD_NUM).subFields.add(new MesgFilter("duration_time", 134, 1000.0, 0.0, "s"));
        // Subfield 1 applies when duration_type holds 1 and is the index the time accessors pass;
        // a code other than 0 or 1 matches neither entry.
        SPORTING_EVENT_MESG.fields.get(DURATION_VALUE_FIELD_NUM).subFields.get(1).addEntry(SportingEvent.DURATION_TYPE_FIELD_NUM, 1L);
        SPORTING_EVENT_MESG.addField(new FieldDefinition("duration_units", DURATION_UNITS_FIELD_NUM, 0, 1.0, 0.0, "", false, Profile.BaseType.DISPLAY_MEASURE));
        SPORTING_EVENT_MESG.addField(new FieldDefinition("goal_value", GOAL_VALUE_FIELD_NUM, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
        // goal_value is read as a distance or a time depending on goal_type
        SPORTING_EVENT_MESG.fields.get(GOAL_VALUE_FIELD_NUM).subFields.add(new MesgFilter("goal_distance", 134, 100.0, 0.0, "m"));
        // Same pattern keyed on field 23, goal_type: code 0 selects goal_distance, the 0 that the
        // goal distance accessors pass.
        SPORTING_EVENT_MESG.fields.get(GOAL_VALUE_FIELD_NUM).subFields.get(0).addEntry(SportingEvent.GOAL_TYPE_FIELD_NUM, 0L);
        SPORTING_EVENT_MESG.fields.get(GOAL_VALUE_FIELD_NUM).subFields.add(new MesgFilter("goal_time", 134, 1000.0, 0.0, "s"));
        // goal_type code 1 selects goal_time, list position 1, the index passed by setGoalTime and
        // getGoalTime.
        SPORTING_EVENT_MESG.fields.get(GOAL_VALUE_FIELD_NUM).subFields.get(1).addEntry(SportingEvent.GOAL_TYPE_FIELD_NUM, 1L);
        SPORTING_EVENT_MESG.addField(new FieldDefinition("goal_units", GOAL_UNITS_FIELD_NUM, 0, 1.0, 0.0, "", false, Profile.BaseType.DISPLAY_MEASURE));
        SPORTING_EVENT_MESG.addField(new FieldDefinition("sport", SPORT_FIELD_NUM, 0, 1.0, 0.0, "", false, Profile.BaseType.SPORT));
        SPORTING_EVENT_MESG.addField(new FieldDefinition("sub_sport", SUB_SPORT_FIELD_NUM, 0, 1.0, 0.0, "", false, Profile.BaseType.SUB_SPORT));
        SPORTING_EVENT_MESG.addField(new FieldDefinition("course_id", COURSE_ID_FIELD_NUM, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
        SPORTING_EVENT_MESG.addField(new FieldDefinition("workout_id", WORKOUT_ID_FIELD_NUM, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
        SPORTING_EVENT_MESG.addField(new FieldDefinition("paceband_ids", PACEBAND_IDS_FIELD_NUM, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
        SPORTING_EVENT_MESG.addField(new FieldDefinition("group_id", GROUP_ID_FIELD_NUM, 134, 1.0, 0.0, "", false, Profile.BaseType.UINT32));
        SPORTING_EVENT_MESG.addField(new FieldDefinition("image_uuid", IMAGE_UUID_FIELD_NUM, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));
        SPORTING_EVENT_MESG.addField(new FieldDefinition("event_category", EVENT_CATEGORY_FIELD_NUM, 0, 1.0, 0.0, "", false, Profile.BaseType.SPORTING_EVENT_CATEGORY));
        SPORTING_EVENT_MESG.addField(new FieldDefinition("is_event_owner", IS_EVENT_OWNER_FIELD_NUM, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL));
        SPORTING_EVENT_MESG.addField(new FieldDefinition("goal_type", GOAL_TYPE_FIELD_NUM, 0, 1.0, 0.0, "", false, Profile.BaseType.SPORTING_EVENT_GOAL_TYPE));
        SPORTING_EVENT_MESG.addField(new FieldDefinition("city", CITY_FIELD_NUM, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));
        SPORTING_EVENT_MESG.addField(new FieldDefinition("province", PROVINCE_FIELD_NUM, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));
        SPORTING_EVENT_MESG.addField(new FieldDefinition("country", COUNTRY_FIELD_NUM, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));
        SPORTING_EVENT_MESG.addField(new FieldDefinition("time_zone_for_display", TIME_ZONE_FOR_DISPLAY_FIELD_NUM, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));
        SPORTING_EVENT_MESG.addField(new FieldDefinition("attendance_type", ATTENDANCE_TYPE_FIELD_NUM, 0, 1.0, 0.0, "", false, Profile.BaseType.SPORTING_EVENT_ATTENDANCE_TYPE));
        SPORTING_EVENT_MESG.addField(new FieldDefinition("checksum", CHECKSUM_FIELD_NUM, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        SPORTING_EVENT_MESG.addField(new FieldDefinition("pad", PAD_FIELD_NUM, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }
}
