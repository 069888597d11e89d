/*
 * Wraps a FIT message numbered 193 whose fields describe one course hole. The static block builds
 * a shared template, COURSE_HOLE_INFO, that records each field's definition. Instances get their
 * field storage either from MessageFactory.createMesg(193) or from an existing message. Every typed
 * accessor forwards to the inherited Mesg field methods using the field number and index 0.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

public class CourseHoleInfoMesg extends Mesg {
    /**
     * The accessors below pass these field numbers as literals rather than through the constants,
     * so changing a constant does not change which field an accessor reads or writes.
     */
    public static final int TIMESTAMP_FIELD_NUM = 253;
    public static final int HOLE_NUMBER_FIELD_NUM = 0;
    public static final int HOLE_DISTANCE_FIELD_NUM = 1;
    public static final int HOLE_PAR_FIELD_NUM = 2;
    public static final int HOLE_HANDICAP_FIELD_NUM = 3;
    public static final int PIN_LOCATION_LAT_FIELD_NUM = 4;
    public static final int PIN_LOCATION_LONG_FIELD_NUM = 5;
    public static final int CHECKSUM_FIELD_NUM = 252;
    public static final int PAD_FIELD_NUM = 251;

    /**
     * Holds the definitions added in the static block; its message number 193 matches the one
     * passed to MesgUtils.createMesg in the no-argument constructor.
     */
    protected static final Mesg COURSE_HOLE_INFO = new Mesg("course_hole_info", 193);

    public CourseHoleInfoMesg() {
        super(MessageFactory.createMesg(193));
    }

    /**
     * Reuses the field storage of an existing message instead of creating a new one.
     */
    public CourseHoleInfoMesg(Mesg mesg) {
        super(mesg);
    }

    /**
     * timestamp must be non-null, because its getTimestamp value is read before anything is
     * stored; getTimestamp below turns the stored long back into a DateTime with
     * timestampToDateTime.
     */
    public void setTimestamp(DateTime timestamp) {
        this.setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPinLocationLong(Integer pinLocationLong) {
        this.setFieldValue(5, 0, pinLocationLong, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * The definition for field 1 records scale 100 and unit m, so under the FIT scale rule a raw
     * stored value of 12345 stands for 123.45 m.
     */
    public void setHoleDistance(Float holeDistance) {
        this.setFieldValue(1, 0, holeDistance, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        this.setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPinLocationLat(Integer pinLocationLat) {
        this.setFieldValue(4, 0, pinLocationLat, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPad(Byte pad) {
        this.setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHoleHandicap(Short holeHandicap) {
        this.setFieldValue(3, 0, holeHandicap, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHoleNumber(Short holeNumber) {
        this.setFieldValue(0, 0, holeNumber, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setHolePar(Short holePar) {
        this.setFieldValue(2, 0, holePar, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public DateTime getTimestamp() {
        return this.timestampToDateTime(this.getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public Short getChecksum() {
        return this.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Float getHoleDistance() {
        return this.getFieldFloatValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getHoleHandicap() {
        return this.getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getHoleNumber() {
        return this.getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getHolePar() {
        return this.getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return this.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getPinLocationLat() {
        return this.getFieldIntegerValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getPinLocationLong() {
        return this.getFieldIntegerValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    static {
        // Each definition gives name, field number, a type code, scale, offset, units, a boolean
        // and the base type; only fields added here are known to the template.
        COURSE_HOLE_INFO.addField(new FieldDefinition("timestamp", 253, 134, 1.0D, 0.0D, "s", false, BaseType.DATE_TIME));
        COURSE_HOLE_INFO.addField(new FieldDefinition("hole_number", 0, 2, 1.0D, 0.0D, "", false, BaseType.UINT8));
        COURSE_HOLE_INFO.addField(new FieldDefinition("hole_distance", 1, 134, 100.0D, 0.0D, "m", false, BaseType.UINT32));
        COURSE_HOLE_INFO.addField(new FieldDefinition("hole_par", 2, 2, 1.0D, 0.0D, "", false, BaseType.UINT8));
        COURSE_HOLE_INFO.addField(new FieldDefinition("hole_handicap", 3, 2, 1.0D, 0.0D, "", false, BaseType.UINT8));
        // Pin latitude and longitude are signed 32-bit semicircles; in FIT, 2^31 semicircles equal
        // 180 degrees, so 1073741824 means 90 degrees.
        COURSE_HOLE_INFO.addField(new FieldDefinition("pin_location_lat", 4, 133, 1.0D, 0.0D, "semicircles", false, BaseType.SINT32));
        COURSE_HOLE_INFO.addField(new FieldDefinition("pin_location_long", 5, 133, 1.0D, 0.0D, "semicircles", false, BaseType.SINT32));
        COURSE_HOLE_INFO.addField(new FieldDefinition("checksum", 252, 2, 1.0D, 0.0D, "", false, BaseType.CHECKSUM));
        COURSE_HOLE_INFO.addField(new FieldDefinition("pad", 251, 13, 1.0D, 0.0D, "", false, BaseType.BYTE));
    }
}
