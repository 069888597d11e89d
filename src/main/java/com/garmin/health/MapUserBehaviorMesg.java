/*
 * Typed wrapper for message number 340, named map_user_behavior, which carries a timestamp, a map
 * event, a checksum and a pad byte. A static template Mesg declares each field's number, with
 * scale 1 and offset 0. The constructors either take their layout from
 * MessageFactory.createMesg(340) or wrap an existing Mesg. Every getter and setter addresses its
 * field by number, uses array index 0, and passes SUBFIELD_INDEX_MAIN_FIELD so that it works on the field itself
 * rather than one of its subfield indices.
 */
package com.garmin.health;

public class MapUserBehaviorMesg extends Mesg {

    public static final int TIMESTAMP = 253;

    public static final int MAP_EVENT = 0;

    public static final int CHECKSUM = 252;

    public static final int PAD = 251;

    /**
     * The field numbers registered here, 253, 0, 252 and 251, are the same values as the public
     * constants above.
     */
    protected static final Mesg mesg = new Mesg("map_user_behavior", 340);

    static {
        mesg.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.BaseType.DATE_TIME));
        mesg.addField(new FieldDefinition("map_event", 0, 140, 1.0, 0.0, "", false, Profile.BaseType.MAP_EVENT));
        mesg.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM));
        mesg.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE));

    }

    public MapUserBehaviorMesg() {
        // Uses the same message number, 340, as the static template.
        super(MessageFactory.createMesg(340));
    }

    public MapUserBehaviorMesg(Mesg mesg) {
        super(mesg);
    }


    ///<summary>
    /// Returns timestamp field
    ///</summary>
    public DateTime getTimestamp() {
        // Reads the stored long and converts it with timestampToDateTime; the setter writes back
        // timestamp.getTimestamp(), so a round trip keeps the same raw value.
        return timestampToDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    ///<summary>
    /// Set timestamp field
    /// <param name="timestamp"/>
    ///</summary>
    public void setTimestamp(DateTime timestamp) {
        // timestamp must be non-null, because getTimestamp() is called on it directly.
        setFieldValue(253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
    }


    ///<summary>
    /// Returns checksum field
    ///</summary>
    public Short getChecksum() {
        return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    ///<summary>
    /// Set checksum field
    /// <param name="checksum"/>
    ///</summary>
    public void setChecksum(Short checksum) {
        setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
    }


    ///<summary>
    /// Returns map_event field
    ///</summary>
    public Long getMapEvent() {
        // Returned as a Long because the field holds an unsigned value wider than an int.
        return getFieldLongValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    ///<summary>
    /// Set map_event field
    /// <param name="mapEvent"/>
    ///</summary>
    public void setMapEvent(Long mapEvent) {
        setFieldValue(0, 0, mapEvent, SUBFIELD_INDEX_MAIN_FIELD);
    }


    ///<summary>
    /// Returns pad field
    ///</summary>
    public Byte getPad() {
        return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    ///<summary>
    /// Set pad field
    /// <param name="pad"/>
    ///</summary>
    public void setPad(Byte pad) {
        setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
    }


}
