/*
 * The user_profile FIT message (number 3, as MessageRouter files it), as the settings files write
 * it. Field numbers, types and scales are those of the public FIT format; the year of birth, which
 * that format does not give, is taken as field 24 (uint8, offset 1900 as in BatterProfile's
 * birth_year).
 */
package com.garmin.health;

/**
 * Gives typed setters for the user_profile message. A static definition lists each field's number,
 * scale, offset, unit and base type. Each setter writes one field by number through the inherited
 * setFieldValue, and enum arguments are passed as their numeric code. A new instance starts from
 * the factory's message 3, the same number the definition carries, or wraps a message already
 * read.
 */
public class UserProfile extends Mesg {
    /**
     * Shared by every instance and filled once in the static block when the class loads; the field
     * numbers it lists are the ones the setters below write.
     */
    protected static final Mesg PROFILE;

    static {
        PROFILE = new Mesg("user_profile", 3);
        PROFILE.addField(new FieldDefinition("gender", 1, 0, 1.0, 0.0, "", false, Profile.BaseType.GENDER));
        PROFILE.addField(new FieldDefinition("age", 2, 2, 1.0, 0.0, "years", false, Profile.BaseType.UINT8));
        // Under FIT's rule stored = (value + offset) × scale, 1.75 m is stored as 175, so the
        // uint8 caps height at 2.55 m.
        PROFILE.addField(new FieldDefinition("height", 3, 2, 100.0, 0.0, "m", false, Profile.BaseType.UINT8));
        // By the same rule, 70.5 kg is stored as 705 in the uint16.
        PROFILE.addField(new FieldDefinition("weight", 4, 132, 10.0, 0.0, "kg", false, Profile.BaseType.UINT16));
        PROFILE.addField(new FieldDefinition("elev_setting", 6, 0, 1.0, 0.0, "", false, Profile.BaseType.DISPLAY_MEASURE));
        PROFILE.addField(new FieldDefinition("weight_setting", 7, 0, 1.0, 0.0, "", false, Profile.BaseType.DISPLAY_MEASURE));
        PROFILE.addField(new FieldDefinition("speed_setting", 13, 0, 1.0, 0.0, "", false, Profile.BaseType.DISPLAY_MEASURE));
        PROFILE.addField(new FieldDefinition("dist_setting", 14, 0, 1.0, 0.0, "", false, Profile.BaseType.DISPLAY_MEASURE));
        PROFILE.addField(new FieldDefinition("temperature_setting", 21, 0, 1.0, 0.0, "", false, Profile.BaseType.DISPLAY_MEASURE));
        // With offset -1900 and scale 1, the year 1990 is stored as (1990 - 1900) × 1 = 90.
        PROFILE.addField(new FieldDefinition("year_of_birth", 24, 2, 1.0, -1900.0, "", false, Profile.BaseType.UINT8));
        // Fields 28 and 29 share base type and type code 134, so only the field number tells wake
        // time from sleep time.
        PROFILE.addField(new FieldDefinition("wake_time", 28, 134, 1.0, 0.0, "", false, Profile.BaseType.LOCALTIME_INTO_DAY));
        PROFILE.addField(new FieldDefinition("sleep_time", 29, 134, 1.0, 0.0, "", false, Profile.BaseType.LOCALTIME_INTO_DAY));
        PROFILE.addField(new FieldDefinition("height_setting", 30, 0, 1.0, 0.0, "", false, Profile.BaseType.DISPLAY_MEASURE));
    }

    public UserProfile() {
        // Starts from the factory's message 3, the same number PROFILE is declared with.
        super(MessageFactory.createMesg(3));
    }

    public UserProfile(Mesg mesg) {
        // Wraps a message already decoded; its message number is not checked here.
        super(mesg);
    }

    public void setGender(Gender gender) {
        // Writes the enum's numeric value rather than the constant; a null gender throws
        // NullPointerException before anything is set.
        setFieldValue(1, 0, gender.getValue(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAge(Short age) {
        setFieldValue(2, 0, age, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHeight(Float height) {
        setFieldValue(3, 0, height, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setWeight(Float weight) {
        setFieldValue(4, 0, weight, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setElevationSetting(UnitSystem setting) {
        // Each unit setting stores setting.getCode(), so a null argument throws
        // NullPointerException.
        setFieldValue(6, 0, setting.getCode(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setWeightSetting(UnitSystem setting) {
        setFieldValue(7, 0, setting.getCode(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSpeedSetting(UnitSystem setting) {
        setFieldValue(13, 0, setting.getCode(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setDistanceSetting(UnitSystem setting) {
        setFieldValue(14, 0, setting.getCode(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setTemperatureSetting(UnitSystem setting) {
        setFieldValue(21, 0, setting.getCode(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setYearOfBirth(Short year) {
        // Pass the full year, such as 1990; the definition's -1900 offset yields the stored byte.
        setFieldValue(24, 0, year, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setWakeTime(Long secondsIntoDay) {
        // Pass seconds since local midnight, for example 25200 for 07:00.
        setFieldValue(28, 0, secondsIntoDay, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setSleepTime(Long secondsIntoDay) {
        setFieldValue(29, 0, secondsIntoDay, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHeightSetting(UnitSystem setting) {
        setFieldValue(30, 0, setting.getCode(), SUBFIELD_INDEX_MAIN_FIELD);
    }
}
