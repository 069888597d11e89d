/*
 * Typed wrapper for the running_track message, number 335. It describes a track by name, version,
 * read-only flag, center position in semicircles, angle, straightaway length, inside radius, track
 * type, loop count and altitude. The static block builds a single shared Mesg listing these
 * fields. Every instance either gets a fresh message from MessageFactory.createMesg(335) or wraps a given
 * Mesg. Accessors read and write one field each by its number, returning boxed values that can be
 * null and converting the bool and track-type fields through TriBool and RunningTrackType.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

/**
 * Running track format metadata
 */
public class RunningTrack extends Mesg {

    /** Field version */
    public static final int VERSION = 0;
    /** Field track_name */
    public static final int TRACK_NAME = 1;
    /** Field read_only */
    public static final int READ_ONLY = 2;
    /** Field center_lat */
    public static final int CENTER_LAT = 3;
    /** Field center_long */
    public static final int CENTER_LONG = 4;
    /** Field angle */
    public static final int ANGLE = 5;
    /** Field straightaway_length */
    public static final int STRAIGHTAWAY_LENGTH = 6;
    /** Field inside_radius */
    public static final int INSIDE_RADIUS = 7;
    /** Field track_type */
    public static final int TRACK_TYPE = 8;
    /** Field loop_count */
    public static final int LOOP_COUNT = 9;
    /** Field enhanced_altitude */
    public static final int ENHANCED_ALTITUDE = 10;
    /** Field checksum */
    public static final int CHECKSUM = 252;
    /** Field pad */
    public static final int PAD = 251;

    /**
     * Shared field layout, built once when the class loads and only read afterwards by this class.
     */
    protected static final Mesg MESSAGE;

    static {
        // 335 has to match the number in the no-argument constructor.
        MESSAGE = new Mesg("running_track", 335);
        // version is a UINT16 with 100.0 in its definition and is read back as a Float, while
        // loop_count, a UINT16 with 1.0, is read as an Integer; the fields with a factor other
        // than 1.0 all use Float accessors.
        MESSAGE.addField(new FieldDefinition("version", VERSION, 132, 100.0, 0.0, "", false, BaseType.UINT16));
        MESSAGE.addField(new FieldDefinition("track_name", TRACK_NAME, 7, 1.0, 0.0, "", false, BaseType.STRING));
        MESSAGE.addField(new FieldDefinition("read_only", READ_ONLY, 0, 1.0, 0.0, "", false, BaseType.BOOL));
        // The two center coordinates are SINT32 semicircles and stay raw Integers; no conversion
        // to degrees happens here.
        MESSAGE.addField(new FieldDefinition("center_lat", CENTER_LAT, 133, 1.0, 0.0, "semicircles", false, BaseType.SINT32));
        MESSAGE.addField(new FieldDefinition("center_long", CENTER_LONG, 133, 1.0, 0.0, "semicircles", false, BaseType.SINT32));
        MESSAGE.addField(new FieldDefinition("angle", ANGLE, 131, 100.0, 0.0, "degrees", false, BaseType.SINT16));
        MESSAGE.addField(new FieldDefinition("straightaway_length", STRAIGHTAWAY_LENGTH, 132, 100.0, 0.0, "cm", false, BaseType.UINT16));
        MESSAGE.addField(new FieldDefinition("inside_radius", INSIDE_RADIUS, 132, 100.0, 0.0, "cm", false, BaseType.UINT16));
        MESSAGE.addField(new FieldDefinition("track_type", TRACK_TYPE, 0, 1.0, 0.0, "", false, BaseType.RUNNING_TRACK_TYPE));
        MESSAGE.addField(new FieldDefinition("loop_count", LOOP_COUNT, 132, 1.0, 0.0, "", false, BaseType.UINT16));
        // enhanced_altitude is the only field here with a non-zero second number, 500.0, beside
        // 5.0; its accessors pass Floats and no arithmetic on it happens in this class.
        MESSAGE.addField(new FieldDefinition("enhanced_altitude", ENHANCED_ALTITUDE, 134, 5.0, 500.0, "m", false, BaseType.UINT32));
        MESSAGE.addField(new FieldDefinition("checksum", CHECKSUM, 2, 1.0, 0.0, "", false, BaseType.CHECKSUM));
        MESSAGE.addField(new FieldDefinition("pad", PAD, 13, 1.0, 0.0, "", false, BaseType.BYTE));
    }

    public RunningTrack() {
        // Creates an empty message of number 335 through the factory.
        super(MessageFactory.createMesg(335));
    }

    public RunningTrack(Mesg mesg) {
        // Wraps a message built elsewhere; nothing here checks that it is a running_track.
        super(mesg);
    }

    /**
     * Get version field
     *
     * @return Float
     */
    public Float getVersion() {
        return getFieldFloatValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set version field
     *
     * @param version
     */
    public void setVersion(Float version) {
        this.setFieldValue(0, 0, version, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get track_name field
     *
     * @return String
     */
    public String getTrackName() {
        return getFieldStringValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set track_name field
     *
     * @param trackName
     */
    public void setTrackName(String trackName) {
        this.setFieldValue(1, 0, trackName, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get read_only field
     *
     * @return TriBool
     */
    public TriBool getReadOnly() {
        Short value = getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
        // When the stored value is null the method returns null without calling TriBool.fromValue.
        if (value == null) return null;
        else return TriBool.fromValue(value);
    }

    /**
     * Set read_only field
     *
     * @param readOnly
     */
    public void setReadOnly(TriBool readOnly) {
        // readOnly must not be null, since its value field is read before the write.
        this.setFieldValue(2, 0, readOnly.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get center_lat field
     *
     * @return Int semicircles
     */
    public Integer getCenterLat() {
        // Returns the raw semicircle count; callers that need degrees must convert it themselves.
        return getFieldIntegerValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set center_lat field
     * @param centerLat semicircles
     */
    public void setCenterLat(Integer centerLat) {
        this.setFieldValue(3, 0, centerLat, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get center_long field
     *
     * @return Int semicircles
     */
    public Integer getCenterLong() {
        return getFieldIntegerValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set center_long field
     * @param centerLong semicircles
     */
    public void setCenterLong(Integer centerLong) {
        this.setFieldValue(4, 0, centerLong, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get angle field
     *
     * @return Float degrees
     */
    public Float getAngle() {
        // angle is SINT16 in the layout but exchanged as a Float.
        return getFieldFloatValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set angle field
     * @param angle degrees
     */
    public void setAngle(Float angle) {
        this.setFieldValue(5, 0, angle, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get straightaway_length field
     *
     * @return Float cm
     */
    public Float getStraightawayLength() {
        return getFieldFloatValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set straightaway_length field
     * @param straightawayLength cm
     */
    public void setStraightawayLength(Float straightawayLength) {
        this.setFieldValue(6, 0, straightawayLength, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get inside_radius field
     *
     * @return Float cm
     */
    public Float getInsideRadius() {
        return getFieldFloatValue(7, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set inside_radius field
     * @param insideRadius cm
     */
    public void setInsideRadius(Float insideRadius) {
        this.setFieldValue(7, 0, insideRadius, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get track_type field
     *
     * @return RunningTrackType
     */
    public RunningTrackType getTrackType() {
        Short value = getFieldShortValue(8, 0, SUBFIELD_INDEX_MAIN_FIELD);
        // A missing value becomes null; any other short goes to RunningTrackType.fromValue.
        if (value == null) return null;
        else return RunningTrackType.fromValue(value);
    }

    /**
     * Set track_type field
     *
     * @param trackType
     */
    public void setTrackType(RunningTrackType trackType) {
        // trackType must not be null; its value field is dereferenced first.
        this.setFieldValue(8, 0, trackType.value, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get loop_count field
     *
     * @return Int
     */
    public Integer getLoopCount() {
        // Integer is used because a UINT16 can exceed the range of Short.
        return getFieldIntegerValue(9, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set loop_count field
     *
     * @param loopCount
     */
    public void setLoopCount(Integer loopCount) {
        this.setFieldValue(9, 0, loopCount, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get enhanced_altitude field
     *
     * @return Float m
     */
    public Float getEnhancedAltitude() {
        return getFieldFloatValue(10, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set enhanced_altitude field
     * @param enhancedAltitude m
     */
    public void setEnhancedAltitude(Float enhancedAltitude) {
        this.setFieldValue(10, 0, enhancedAltitude, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get checksum field
     *
     * @return Short
     */
    public Short getChecksum() {
        // checksum and pad use the high numbers 252 and 251, as in the other messages, and are
        // read as Short and Byte.
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set checksum field
     *
     * @param checksum
     */
    public void setChecksum(Short checksum) {
        this.setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Get pad field
     *
     * @return Byte
     */
    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Set pad field
     *
     * @param pad
     */
    public void setPad(Byte pad) {
        this.setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

}
