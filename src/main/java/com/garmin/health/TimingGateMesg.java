/*
 * Typed view of the timing gate message (global number 435) built on the generic Mesg store.
 * MESG_INFO registers each field's definition once, including its units. Instances are created
 * empty through MessageFactory or wrap an existing Mesg. Every setter and getter addresses a
 * single value at index 0 by field number.
 */
package com.garmin.health;

/**
 * Implementation of the Timing Gate message.
 */
public class TimingGateMesg extends Mesg {

    public static final int MESSAGE_INDEX_FIELD = 254;

    public static final int POSITION_LAT_FIELD = 0;

    public static final int POSITION_LONG_FIELD = 1;

    public static final int HEADING_FIELD = 2;

    public static final int DISTANCE_FIELD = 3;

    public static final int CHECKSUM_FIELD = 252;

    public static final int PAD_FIELD = 251;

    /**
     * Shared definition of message 435. Its field numbers match the constants above and the
     * literals in every accessor.
     */
    protected static final Mesg MESG_INFO = new Mesg("timing_gate", 435);

    static {
        MESG_INFO.addField(new FieldDefinition("message_index", 254, 132, 1.0, 0.0, "", false, Profile.BaseType.MESSAGE_INDEX));
        // Latitude and longitude are stored as signed 32-bit semicircle counts, so their accessors
        // use Integer rather than a degree value.
        MESG_INFO.addField(new FieldDefinition("position_lat", 0, 133, 1.0, 0.0, "semicircles", false, Profile.BaseType.SINT32));
        MESG_INFO.addField(new FieldDefinition("position_long", 1, 133, 1.0, 0.0, "semicircles", false, Profile.BaseType.SINT32));
        // heading is in radians over a SINT16 base type, and distance is in metres over UINT32.
        // Their definitions carry 10000.0 and 100.0 where the other fields hold 1.0, and their
        // accessors take and return Float.
        MESG_INFO.addField(new FieldDefinition("heading", 2, 131, 10000.0, 0.0, "radians", false, Profile.BaseType.SINT16));
        MESG_INFO.addField(new FieldDefinition("distance", 3, 134, 100.0, 0.0, "m", false, Profile.BaseType.UINT32));
        MESG_INFO.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        MESG_INFO.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));
    }

    public TimingGateMesg() {
        super(MessageFactory.createMesg(435));
    }

    public void setMessageIndex(Integer message_index) {
        this.setFieldValue(254, 0, message_index, 0xFFFF);
    }

    
    /**
     * position_lat takes a raw semicircle Integer; no degree conversion happens in this class.
     */
    public void setPositionLat(Integer position_lat) {
        this.setFieldValue(0, 0, position_lat, 0xFFFF);
    }

    
    public TimingGateMesg(final Mesg mesg) {
        super(mesg);
    }

    
    public void setDistance(Float distance) {
        this.setFieldValue(3, 0, distance, 0xFFFF);
    }

    
    public void setHeading(Float heading) {
        this.setFieldValue(2, 0, heading, 0xFFFF);
    }

    
    public void setPad(Byte pad) {
        this.setFieldValue(251, 0, pad, 0xFFFF);
    }

    
    public void setChecksum(Short checksum) {
        this.setFieldValue(252, 0, checksum, 0xFFFF);
    }

    
    /**
     * Pairs with setPositionLat; both coordinates must be written for a complete position, each at
     * index 0.
     */
    public void setPositionLong(Integer position_long) {
        this.setFieldValue(1, 0, position_long, 0xFFFF);
    }

    
    public Short getChecksum() {
        return getFieldShortValue(252, 0, 0xFFFF);
    }

    
    public Float getDistance() {
        return getFieldFloatValue(3, 0, 0xFFFF);
    }

    
    public Float getHeading() {
        return getFieldFloatValue(2, 0, 0xFFFF);
    }

    
    public Integer getMessageIndex() {
        return getFieldIntegerValue(254, 0, 0xFFFF);
    }

    
    /**
     * Get Pad field
     * Units: None
     *
     * @return Pad
     */
    public Byte getPad() {
        return getFieldByteValue(251, 0, 0xFFFF);
    }

    
    public Integer getPositionLat() {
        return getFieldIntegerValue(0, 0, 0xFFFF);
    }

    
    public Integer getPositionLong() {
        return getFieldIntegerValue(1, 0, 0xFFFF);
    }

    
}
