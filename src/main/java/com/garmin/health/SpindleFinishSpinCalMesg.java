/*
 * Typed wrapper for message number 93, spindle_finish_spin_cal. It carries a timestamp, a
 * fractional_timestamp, four UINT8 indices (pco_neg, pco_pos, pedal_hanger and pedal), and the
 * checksum and pad fields. PROFILE declares these fields. Each accessor reads or writes one of
 * them by field number at index 0 through the Mesg helpers, passing SUBFIELD_INDEX_MAIN_FIELD as the last argument.
 */
package com.garmin.health;

public
class SpindleFinishSpinCalMesg
        extends Mesg
{
    public static final int CHECKSUM_FIELD_NUM = 252;

    public static final int FRACTIONAL_TIMESTAMP_FIELD_NUM = 0;

    public static final int PAD_FIELD_NUM = 251;

    public static final int PCO_NEG_INDEX_FIELD_NUM = 1;

    public static final int PCO_POS_INDEX_FIELD_NUM = 2;

    public static final int PEDAL_HANGER_INDEX_FIELD_NUM = 3;

    public static final int PEDAL_INDEX_FIELD_NUM = 4;

    public static final int TIMESTAMP_FIELD_NUM = 253;

    protected static final Mesg PROFILE;

    static {
        PROFILE = new Mesg("spindle_finish_spin_cal", 93);
        PROFILE.addField(new FieldDefinition("timestamp", 253, 134, 1.0, 0.0, "s",
                                             false, Profile.BaseType.DATE_TIME
        ));
        // fractional_timestamp is a UINT16 declared with 32768.0 where the other fields carry 1.0.
        // Its accessors use Float rather than an integer type.
        PROFILE.addField(new FieldDefinition(
                                 "fractional_timestamp",
                                 0, 132, 32768.0, 0.0, "s", false, Profile.BaseType.UINT16
        ));
        PROFILE.addField(new FieldDefinition("pco_neg_index", 1, 2, 1.0, 0.0, "", false,
                                             Profile.BaseType.UINT8
        ));
        PROFILE.addField(new FieldDefinition("pco_pos_index", 2, 2, 1.0, 0.0, "", false,
                                             Profile.BaseType.UINT8
        ));
        PROFILE.addField(
                new FieldDefinition(
                        "pedal_hanger_index", 3, 2, 1.0, 0.0, "", false,
                        Profile.BaseType.UINT8
                ));
        PROFILE.addField(
                new FieldDefinition("pedal_index", 4, 2, 1.0, 0.0, "", false,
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
    SpindleFinishSpinCalMesg()
    {
        // Empty message from the factory for number 93, the number PROFILE uses.
        super(MessageFactory.createMesg(93));
    }

    public
    SpindleFinishSpinCalMesg(Mesg mesg)
    {
        // Wraps an existing Mesg without checking its message number.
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
    Float getFractionalTimestamp()
    {
        // The timestamp in field 253 has its own accessors; this getter does not combine the two
        // fields.
        return getFieldFloatValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setFractionalTimestamp(Float fractional_timestamp)
    {
        setFieldValue(
                0, 0, fractional_timestamp,
                SUBFIELD_INDEX_MAIN_FIELD
        );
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
    Short getPcoNegIndex()
    {
        // The index fields are UINT8 and returned as Short, which is wide enough for 0..255.
        return getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setPcoNegIndex(Short pco_neg_index)
    {
        setFieldValue(
                1, 0, pco_neg_index,
                SUBFIELD_INDEX_MAIN_FIELD
        );
    }

    public
    Short getPcoPosIndex()
    {
        return getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setPcoPosIndex(Short pco_pos_index)
    {
        setFieldValue(
                2, 0, pco_pos_index,
                SUBFIELD_INDEX_MAIN_FIELD
        );
    }

    public
    Short getPedalHangerIndex()
    {
        return getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setPedalHangerIndex(Short pedal_hanger_index)
    {
        setFieldValue(
                3, 0, pedal_hanger_index,
                SUBFIELD_INDEX_MAIN_FIELD
        );
    }

    public
    Short getPedalIndex()
    {
        return getFieldShortValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    void setPedalIndex(Short pedal_index)
    {
        setFieldValue(4, 0, pedal_index, SUBFIELD_INDEX_MAIN_FIELD);
    }

    public
    DateTime getTimestamp()
    {
        // Passes the raw seconds to toDateTime, which decides what an absent value becomes.
        return toDateTime(getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
    }

    public
    void setTimestamp(DateTime timestamp)
    {
        // A null DateTime throws NullPointerException before anything is written.
        setFieldValue(253, 0, timestamp.getSeconds(),
                      SUBFIELD_INDEX_MAIN_FIELD
        );
    }
}
