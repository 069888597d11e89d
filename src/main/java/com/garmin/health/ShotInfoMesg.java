/*
 * Typed wrapper for message number 194, shot_info. It holds one golf shot's player, hole, start
 * and stop positions, club ids, sensor flag, heart rate, tempo and elevation, plus a set of vc_
 * fields. PROFILE lists each field with its number, units and base type, and the FIELD_NUM
 * constants repeat those numbers for callers. Every accessor delegates to a Mesg helper with the
 * field number, index 0 and SUBFIELD_INDEX_MAIN_FIELD. Enum-typed fields are converted through the enum's fromValue
 * when read and through its value field when written.
 */
package com.garmin.health;

/**
 * Information related to an individual shot
 */
public
class ShotInfoMesg
        extends Mesg
{
    public static final int AUTO_SHOT_TYPE_FIELD_NUM = 9;

    public static final int CHECKSUM_FIELD_NUM = 252;

    public static final int CLUB_ID_LOWER_FIELD_NUM = 7;

    public static final int CLUB_ID_UPPER_FIELD_NUM = 6;

    public static final int CLUB_SENSOR_FIELD_NUM = 10;

    public static final int CONFIDENCE_LEVEL_FIELD_NUM = 8;

    public static final int HEART_RATE_FIELD_NUM = 11;

    public static final int HOLE_NUMBER_FIELD_NUM = 1;

    public static final int PAD_FIELD_NUM = 251;

    public static final int PLAYER_INDEX_FIELD_NUM = 0;

    public static final int START_ELEVATION_FIELD_NUM = 13;

    public static final int START_LOCATION_LAT_FIELD_NUM = 2;

    public static final int START_LOCATION_LONG_FIELD_NUM = 3;

    public static final int STOP_LOCATION_LAT_FIELD_NUM = 4;

    public static final int STOP_LOCATION_LONG_FIELD_NUM = 5;

    public static final int SWING_TEMPO_FIELD_NUM = 12;

    public static final int TIMESTAMP_FIELD_NUM = 253;

    public static final int VC_AVG_STROKES_FIELD_NUM = 16;

    public static final int VC_DISPERSION_NEC_LAT_FIELD_NUM = 19;

    public static final int VC_DISPERSION_NEC_LONG_FIELD_NUM = 20;

    public static final int VC_DISPERSION_NWC_LAT_FIELD_NUM = 17;

    public static final int VC_DISPERSION_NWC_LONG_FIELD_NUM = 18;

    public static final int VC_DISPERSION_SEC_LAT_FIELD_NUM = 21;

    public static final int VC_DISPERSION_SEC_LONG_FIELD_NUM = 22;

    public static final int VC_DISPERSION_SWC_LAT_FIELD_NUM = 23;

    public static final int VC_DISPERSION_SWC_LONG_FIELD_NUM = 24;

    public static final int VC_RECOMMENDED_CLUB_ID_LOWER_FIELD_NUM = 15;

    public static final int VC_RECOMMENDED_CLUB_ID_UPPER_FIELD_NUM = 14;

    public static final int VC_SHOT_TYPE_FIELD_NUM = 25;

    protected static final Mesg PROFILE;

    static {
        // The field numbers here, the FIELD_NUM constants and the literal numbers in the accessors
        // must agree. If one changes without the others, a getter reads a different field.
        PROFILE = new Mesg("shot_info", 194);
        PROFILE.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "s", false,
                                             Profile.BaseType.DATE_TIME
        ));
        PROFILE.addField(new FieldDefinition("player_index", 0, 2, 1.0, 0.0, "", false,
                                             Profile.BaseType.UINT8
        ));
        PROFILE.addField(new FieldDefinition("hole_number", 1, 2, 1.0, 0.0, "", false,
                                             Profile.BaseType.UINT8
        ));
        // The lat/long fields are signed 32-bit semicircles, where degrees = semicircles × 180 /
        // 2^31. So 1073741824 is 90° and -536870912 is -45°.
        PROFILE.addField(
                new FieldDefinition("start_location_lat", 2, 133, 1.0, 0.0, "semicircles",
                                    false, Profile.BaseType.SINT32
                ));
        PROFILE.addField(
                new FieldDefinition("start_location_long", 3, 133, 1.0, 0.0,
                                    "semicircles", false, Profile.BaseType.SINT32
                ));
        PROFILE.addField(
                new FieldDefinition("stop_location_lat", 4, 133, 1.0, 0.0, "semicircles",
                                    false, Profile.BaseType.SINT32
                ));
        PROFILE.addField(
                new FieldDefinition("stop_location_long", 5, 133, 1.0, 0.0, "semicircles",
                                    false, Profile.BaseType.SINT32
                ));
        // club_id_upper and club_id_lower are separate UINT32 fields. Their accessors use Long,
        // which holds the full unsigned 32-bit range that an Integer could not. Nothing in this
        // class combines the two.
        PROFILE.addField(new FieldDefinition("club_id_upper", 6, 134, 1.0, 0.0, "", false,
                                             Profile.BaseType.UINT32
        ));
        PROFILE.addField(new FieldDefinition("club_id_lower", 7, 134, 1.0, 0.0, "", false,
                                             Profile.BaseType.UINT32
        ));
        PROFILE.addField(
                new FieldDefinition("confidence_level", 8, 0, 1.0, 0.0, "", false,
                                    Profile.BaseType.GOLF_SHOT_CONFIDENCE_LEVEL
                ));
        PROFILE.addField(
                new FieldDefinition("auto_shot_type", 9, 0, 1.0, 0.0, "", false,
                                    Profile.BaseType.GOLF_AUTO_SHOT_TYPE
                ));
        // The base type is BOOL, but the field is exposed as TriBool, so a raw byte other than 0
        // or 1 reads as INVALID.
        PROFILE.addField(
                new FieldDefinition("club_sensor", 10, 0, 1.0, 0.0, "", false,
                                    Profile.BaseType.BOOL
                ));
        PROFILE.addField(new FieldDefinition("heart_rate", 11, 2, 1.0, 0.0, "bpm", false,
                                             Profile.BaseType.UINT8
        ));
        // swing_tempo, start_elevation and vc_avg_strokes are the only fields whose fourth and
        // fifth arguments differ from 1.0 and 0.0. Their accessors use Float instead of an integer
        // type.
        PROFILE.addField(
                new FieldDefinition("swing_tempo", 12, 132, 100.0, 0.0, "", false,
                                    Profile.BaseType.UINT16
                ));
        PROFILE.addField(
                new FieldDefinition("start_elevation", 13, 134, 5.0, 500.0, "m", false,
                                    Profile.BaseType.UINT32
                ));
        PROFILE.addField(new FieldDefinition("vc_recommended_club_id_upper", 14, 134, 1.0,
                                             0.0, "", false, Profile.BaseType.UINT32
        ));
        PROFILE.addField(new FieldDefinition("vc_recommended_club_id_lower", 15, 134, 1.0,
                                             0.0, "", false, Profile.BaseType.UINT32
        ));
        PROFILE.addField(
                new FieldDefinition("vc_avg_strokes", 16, 132, 100.0, 0.0, "", false,
                                    Profile.BaseType.UINT16
                ));
        // The four vc_dispersion corners each store a lat/long pair under numbers 17–24, in the
        // order nwc, nec, sec, swc. This is not the alphabetical order in which their accessors
        // appear below.
        PROFILE.addField(
                new FieldDefinition("vc_dispersion_nwc_lat", 17, 133, 1.0, 0.0,
                                    "semicircles", false, Profile.BaseType.SINT32
                ));
        PROFILE.addField(
                new FieldDefinition("vc_dispersion_nwc_long", 18, 133, 1.0, 0.0,
                                    "semicircles", false, Profile.BaseType.SINT32
                ));
        PROFILE.addField(
                new FieldDefinition("vc_dispersion_nec_lat", 19, 133, 1.0, 0.0,
                                    "semicircles", false, Profile.BaseType.SINT32
                ));
        PROFILE.addField(
                new FieldDefinition("vc_dispersion_nec_long", 20, 133, 1.0, 0.0,
                                    "semicircles", false, Profile.BaseType.SINT32
                ));
        PROFILE.addField(
                new FieldDefinition("vc_dispersion_sec_lat", 21, 133, 1.0, 0.0,
                                    "semicircles", false, Profile.BaseType.SINT32
                ));
        PROFILE.addField(
                new FieldDefinition("vc_dispersion_sec_long", 22, 133, 1.0, 0.0,
                                    "semicircles", false, Profile.BaseType.SINT32
                ));
        PROFILE.addField(
                new FieldDefinition("vc_dispersion_swc_lat", 23, 133, 1.0, 0.0,
                                    "semicircles", false, Profile.BaseType.SINT32
                ));
        PROFILE.addField(
                new FieldDefinition("vc_dispersion_swc_long", 24, 133, 1.0, 0.0,
                                    "semicircles", false, Profile.BaseType.SINT32
                ));
        PROFILE.addField(
                new FieldDefinition("vc_shot_type", 25, 0, 1.0, 0.0, "", false,
                                    Profile.BaseType.GOLF_SHOT_TYPE
                ));
        PROFILE.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false,
                                             Profile.BaseType.CHECKSUM
        ));
        PROFILE.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false,
                                             Profile.BaseType.BYTE
        ));
    }

    public
    ShotInfoMesg()
    {
        // Creates an empty message from the factory for number 194, the number PROFILE uses.
        super(MessageFactory.createMesg(194));
    }

    public
    ShotInfoMesg(Mesg mesg)
    {
        // Wraps an existing Mesg without checking its message number.
        super(mesg);
    }

    public
    AutoShotType getAutoShotType()
    {
        // A null read is returned as null without calling fromValue. Callers must therefore check
        // for null as well as for any invalid enum value.
        Short value = getFieldShortValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return value == null ? null : AutoShotType.fromValue(value);
    }

    public
    void setAutoShotType(AutoShotType autoShotType)
    {
        // Reads the enum's value field directly. Passing null throws NullPointerException, so this
        // setter cannot clear the field.
        setFieldValue(9, 0, Short.valueOf(autoShotType.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Short getChecksum()
    {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setChecksum(Short checksum)
    {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Long getClubIdLower()
    {
        return getFieldLongValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setClubIdLower(Long clubIdLower)
    {
        setFieldValue(7, 0, clubIdLower, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Long getClubIdUpper()
    {
        return getFieldLongValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setClubIdUpper(Long clubIdUpper)
    {
        setFieldValue(6, 0, clubIdUpper, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    TriBool getClubSensor()
    {
        // A null read yields null, not TriBool.INVALID. A present byte 0x01 maps to TRUE, 0x00 to
        // FALSE, and, for example, 0x02 to INVALID.
        Short value = getFieldShortValue(10, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return value == null ? null : TriBool.fromValue(value);
    }

    public
    void setClubSensor(TriBool clubSensor)
    {
        // setClubSensor(TriBool.INVALID) writes 0xff (255), not an absent value. A null argument
        // throws NullPointerException.
        setFieldValue(10, 0, Short.valueOf(clubSensor.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    SeverityTier getConfidenceLevel()
    {
        // The raw code is decoded with SeverityTier.fromValue, and setConfidenceLevel writes
        // SeverityTier.value back. Keep both accessors on the same enum type.
        Short value = getFieldShortValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return value == null ? null : SeverityTier.fromValue(value);
    }

    public
    void setConfidenceLevel(SeverityTier confidenceLevel)
    {
        setFieldValue(8, 0, Short.valueOf(confidenceLevel.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Short getHeartRate()
    {
        // heart_rate is a UINT8 in bpm, returned as Short, which is wide enough for 0..255.
        return getFieldShortValue(11, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setHeartRate(Short heartRate)
    {
        setFieldValue(11, 0, heartRate, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Short getHoleNumber()
    {
        return getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setHoleNumber(Short holeNumber)
    {
        setFieldValue(1, 0, holeNumber, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Byte getPad()
    {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setPad(Byte pad)
    {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Short getPlayerIndex()
    {
        return getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setPlayerIndex(Short playerIndex)
    {
        setFieldValue(0, 0, playerIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Float getStartElevation()
    {
        // The field is stored as UINT32 in metres but returned as Float.
        return getFieldFloatValue(13, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setStartElevation(Float startElevation)
    {
        setFieldValue(13, 0, startElevation, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Integer getStartLocationLat()
    {
        // These are raw semicircles, not degrees; the conversion is given at the PROFILE entry.
        return getFieldIntegerValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setStartLocationLat(Integer startLocationLat)
    {
        setFieldValue(2, 0, startLocationLat, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Integer getStartLocationLong()
    {
        return getFieldIntegerValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setStartLocationLong(Integer startLocationLong)
    {
        setFieldValue(3, 0, startLocationLong, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Integer getStopLocationLat()
    {
        return getFieldIntegerValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setStopLocationLat(Integer stopLocationLat)
    {
        setFieldValue(4, 0, stopLocationLat, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Integer getStopLocationLong()
    {
        return getFieldIntegerValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setStopLocationLong(Integer stopLocationLong)
    {
        setFieldValue(5, 0, stopLocationLong, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Float getSwingTempo()
    {
        return getFieldFloatValue(12, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setSwingTempo(Float swingTempo)
    {
        setFieldValue(12, 0, swingTempo, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    DateTime getTimestamp()
    {
        // Passes the raw long through toDateTime, which decides what an absent value becomes.
        return toDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public
    void setTimestamp(DateTime timestamp)
    {
        // A null DateTime throws NullPointerException before anything is written.
        setFieldValue(253, 0, timestamp.getSeconds(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Float getVcAvgStrokes()
    {
        return getFieldFloatValue(16, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setVcAvgStrokes(Float vcAvgStrokes)
    {
        setFieldValue(16, 0, vcAvgStrokes, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Integer getVcDispersionNecLat()
    {
        // The nec corner is fields 19 and 20, between nwc (17, 18) and sec (21, 22).
        return getFieldIntegerValue(19, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setVcDispersionNecLat(Integer vcDispersionNecLat)
    {
        setFieldValue(19, 0, vcDispersionNecLat, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Integer getVcDispersionNecLong()
    {
        return getFieldIntegerValue(20, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setVcDispersionNecLong(Integer vcDispersionNecLong)
    {
        setFieldValue(20, 0, vcDispersionNecLong, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Integer getVcDispersionNwcLat()
    {
        return getFieldIntegerValue(17, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setVcDispersionNwcLat(Integer vcDispersionNwcLat)
    {
        setFieldValue(17, 0, vcDispersionNwcLat, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Integer getVcDispersionNwcLong()
    {
        return getFieldIntegerValue(18, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setVcDispersionNwcLong(Integer vcDispersionNwcLong)
    {
        setFieldValue(18, 0, vcDispersionNwcLong, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Integer getVcDispersionSecLat()
    {
        return getFieldIntegerValue(21, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setVcDispersionSecLat(Integer vcDispersionSecLat)
    {
        setFieldValue(21, 0, vcDispersionSecLat, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Integer getVcDispersionSecLong()
    {
        return getFieldIntegerValue(22, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setVcDispersionSecLong(Integer vcDispersionSecLong)
    {
        setFieldValue(22, 0, vcDispersionSecLong, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Integer getVcDispersionSwcLat()
    {
        return getFieldIntegerValue(23, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setVcDispersionSwcLat(Integer vcDispersionSwcLat)
    {
        setFieldValue(23, 0, vcDispersionSwcLat, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Integer getVcDispersionSwcLong()
    {
        return getFieldIntegerValue(24, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setVcDispersionSwcLong(Integer vcDispersionSwcLong)
    {
        setFieldValue(24, 0, vcDispersionSwcLong, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Long getVcRecommendedClubIdLower()
    {
        // vc_recommended_club_id_lower is field 15 and upper is field 14. This mirrors
        // club_id_lower at 7 and club_id_upper at 6.
        return getFieldLongValue(15, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setVcRecommendedClubIdLower(Long vcRecommendedClubIdLower)
    {
        setFieldValue(15, 0, vcRecommendedClubIdLower, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    Long getVcRecommendedClubIdUpper()
    {
        return getFieldLongValue(14, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setVcRecommendedClubIdUpper(Long vcRecommendedClubIdUpper)
    {
        setFieldValue(14, 0, vcRecommendedClubIdUpper, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    GolfShotType getVcShotType()
    {
        // A null read returns null; any other value is left to GolfShotType.fromValue.
        Short value = getFieldShortValue(25, 0, SUBFIELD_INDEX_MAIN_FIELD);
        return value == null ? null : GolfShotType.fromValue(value);
    }

    public
    void setVcShotType(GolfShotType vcShotType)
    {
        // Like the other enum setters, this throws NullPointerException on null.
        setFieldValue(25, 0, Short.valueOf(vcShotType.value), SUBFIELD_INDEX_MAIN_FIELD);
    }
}
