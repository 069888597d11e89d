/*
 * Wraps a time_zone record, message number 423, in a Mesg and exposes typed getters and setters
 * for its fields. Each accessor passes its field number, sub-field index 0 and SUBFIELD_INDEX_MAIN_FIELD to the
 * inherited Mesg methods, which do the storage and conversion. The static block builds
 * TIME_ZONE_MESSAGE, which lists each field's name, number, base-type code, scale 1 and offset 0.
 * The no-argument constructor gets a fresh 423 message from Factory, and the other constructor
 * wraps an existing Mesg.
 */
package com.garmin.health;

public class TimeZoneMessage extends Mesg {
    /**
     * The accessors use literal numbers rather than these constants, so a field number must change
     * in the constant, its accessors and the static definition together.
     */
    public static final int MESSAGE_INDEX_FIELD = 254;
    public static final int ZONE_ID_FIELD = 0;
    public static final int REGION_ID_FIELD = 1;
    public static final int NAME_FIELD = 2;
    public static final int ABBREVIATION_FIELD = 3;
    public static final int IS_FAVORITE_FIELD = 4;
    public static final int POSITION_LAT_FIELD = 5;
    public static final int POSITION_LONG_FIELD = 6;
    public static final int CHECKSUM_FIELD = 252;
    public static final int PAD_FIELD = 251;
    protected static final Mesg TIME_ZONE_MESSAGE;

    public TimeZoneMessage() {
        // This must equal the message number given to TIME_ZONE_MESSAGE, which is also 423.
        super(MessageFactory.createMesg(423));
    }

    public TimeZoneMessage(Mesg mesg) {
        super(mesg);
    }

    public void setMessageIndex(Integer messageIndex) {
        this.setFieldValue(254, 0, messageIndex, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPositionLat(Integer positionLat) {
        this.setFieldValue(5, 0, positionLat, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setRegionId(Short regionId) {
        this.setFieldValue(1, 0, regionId, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setAbbreviation(String abbreviation) {
        this.setFieldValue(3, 0, abbreviation, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setName(String name) {
        this.setFieldValue(2, 0, name, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setFavorite(TriBool favorite) {
        // Stores the enum's short value, so passing a null favorite throws NullPointerException.
        this.setFieldValue(4, 0, Short.valueOf(favorite.value), SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setChecksum(Short checksum) {
        this.setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setPositionLong(Integer positionLong) {
        this.setFieldValue(6, 0, positionLong, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getChecksum() {
        return this.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public TriBool getFavorite() {
        Short tmpTriBoolVal = this.getFieldShortValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
        // If the field is unset, the result is null rather than an enum value.
        return tmpTriBoolVal == null ? null : TriBool.fromValue(tmpTriBoolVal);
    }

    public void setPad(Byte pad) {
        this.setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public void setZoneId(Short zoneId) {
        this.setFieldValue(0, 0, zoneId, SUBFIELD_INDEX_MAIN_FIELD);
    }

    /**
     * Because this overrides the inherited getName, a caller holding a plain Mesg reference to
     * this object also gets the time zone's name field, field 2.
     */
    @Override
    public String getName() {
        return this.getFieldStringValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public String getAbbreviation() {
        return this.getFieldStringValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getMessageIndex() {
        return this.getFieldIntegerValue(254, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Byte getPad() {
        return this.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getPositionLat() {
        return this.getFieldIntegerValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Integer getPositionLong() {
        return this.getFieldIntegerValue(6, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getRegionId() {
        return this.getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public Short getZoneId() {
        return this.getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    static {
        // The second argument of each FieldDefinition is the field number that the accessors above
        // read and write.
        TIME_ZONE_MESSAGE = new Mesg("time_zone", 423);
        TIME_ZONE_MESSAGE.addField(new FieldDefinition("message_index", 254, 132, 1.0, 0.0, "", false, Profile.BaseType.MESSAGE_INDEX));
        TIME_ZONE_MESSAGE.addField(new FieldDefinition("zone_id", 0, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        TIME_ZONE_MESSAGE.addField(new FieldDefinition("region_id", 1, 2, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        TIME_ZONE_MESSAGE.addField(new FieldDefinition("name", 2, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));
        TIME_ZONE_MESSAGE.addField(new FieldDefinition("abbreviation", 3, 7, 1.0, 0.0, "", false, Profile.BaseType.STRING));
        TIME_ZONE_MESSAGE.addField(new FieldDefinition("is_favorite", 4, 0, 1.0, 0.0, "", false, Profile.BaseType.BOOL));
        // Both position fields are SINT32, which matches their Integer accessors.
        TIME_ZONE_MESSAGE.addField(new FieldDefinition("position_lat", 5, 133, 1.0, 0.0, "", false, Profile.BaseType.SINT32));
        TIME_ZONE_MESSAGE.addField(new FieldDefinition("position_long", 6, 133, 1.0, 0.0, "", false, Profile.BaseType.SINT32));
        TIME_ZONE_MESSAGE.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        TIME_ZONE_MESSAGE.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }
}
