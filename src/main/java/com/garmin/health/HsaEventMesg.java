/*
 * Typed wrapper for message number 315, named hsa_event. The static PROFILE declares its
 * timestamp, event_id, checksum and pad fields. Each accessor reads or writes one of those fields
 * by its field number at index 0, through the inherited Mesg helpers, and always passes SUBFIELD_INDEX_MAIN_FIELD as
 * the last argument.
 */
package com.garmin.health;

public
class HsaEventMesg
        extends Mesg
{
    public static final int CHECKSUM_FIELD_NUM = 252;

    public static final int EVENT_ID_FIELD_NUM = 0;

    public static final int PAD_FIELD_NUM = 251;

    public static final int TIMESTAMP_FIELD_NUM = 253;

    protected static final Mesg PROFILE;

    static {
        PROFILE = new Mesg("hsa_event", 315);
        PROFILE.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "s", false,
                                             Profile.BaseType.DATE_TIME
        ));
        PROFILE.addField(new FieldDefinition("event_id", 0, 2, 1.0, 0.0, "", false,
                                             Profile.BaseType.UINT8
        ));
        PROFILE.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false,
                                             Profile.BaseType.CHECKSUM
        ));
        PROFILE.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false,
                                             Profile.BaseType.BYTE
        ));
    }

    public
    HsaEventMesg()
    {
        // Builds an empty message from the factory, using the same number, 315, that PROFILE is
        // registered under.
        super(MessageFactory.createMesg(315));
    }

    public
    HsaEventMesg(Mesg mesg)
    {
        // Wraps an existing Mesg; its message number is not checked here.
        super(mesg);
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
    Short getEventId()
    {
        // event_id is a UINT8 returned as Short, which is wide enough for the full 0..255 range.
        return getFieldShortValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setEventId(Short event_id)
    {
        setFieldValue(0, 0, event_id, SUBFIELD_INDEX_MAIN_FIELD);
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
    DateTime getTimestamp()
    {
        return toDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public
    void setTimestamp(DateTime timestamp)
    {
        // Stores the raw seconds taken from the DateTime. A null timestamp throws
        // NullPointerException here, so this setter cannot clear the field.
        setFieldValue(253, 0, timestamp.getSeconds(),
                      SUBFIELD_INDEX_MAIN_FIELD
        );
    }
}
