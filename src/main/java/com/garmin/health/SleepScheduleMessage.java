/*
 * Typed wrapper for message number 379, sleep_schedule_settings, whose static PROFILE lists
 * message_index, fixed_sleep_time, fixed_wake_time, checksum and pad. Every accessor reads or
 * writes value index 0 of one field number, always passing SUBFIELD_INDEX_MAIN_FIELD last. The sleep and wake times
 * pass through as raw Long values with no DateTime conversion.
 */
package com.garmin.health;

/**
 * Implementation of the sleep_schedule_settings message
 */
public class SleepScheduleMessage extends Mesg
{
    public static final int MESSAGE_INDEX_FIELD = 254;
    public static final int FIXED_SLEEP_TIME_FIELD = 0;
    public static final int FIXED_WAKE_TIME_FIELD = 1;
    public static final int CHECKSUM_FIELD = 252;
    public static final int PAD_FIELD = 251;

    protected static final Mesg PROFILE = new Mesg( "sleep_schedule_settings", 379 );

    /**
     * Field numbers here must match both the public constants and the literals in the accessors;
     * for example, fixed_wake_time is 1 in all three places.
     */
    static
    {
        PROFILE.addField(
                new FieldDefinition( "message_index", 254, 132, 1.0, 0.0, "", false,
                                     Profile.BaseType.MESSAGE_INDEX) );
        PROFILE.addField( new FieldDefinition( "fixed_sleep_time", 0, 134, 1.0, 0.0, "", false,
                                        Profile.BaseType.LOCALTIME_INTO_DAY) );
        PROFILE.addField( new FieldDefinition( "fixed_wake_time", 1, 134, 1.0, 0.0, "", false,
                                        Profile.BaseType.LOCALTIME_INTO_DAY) );
        PROFILE.addField( new FieldDefinition( "checksum", 252, 2, 1.0, 0.0, "", false,
                                        Profile.BaseType.CHECKSUM) );
        PROFILE.addField( new FieldDefinition( "pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE) );
    }

    public SleepScheduleMessage()
    {
        // Uses the same number, 379, as PROFILE; the Mesg constructor wraps an existing message
        // instead.
        super( MessageFactory.createMesg(379) );
    }

    public void setMessageIndex( Integer message_index )
    {
        setFieldValue( 254, 0, message_index, SUBFIELD_INDEX_MAIN_FIELD );
    }

    /**
     * The Long, null included, is passed straight to setFieldValue without conversion.
     */
    public void setFixedSleepTime( Long fixed_sleep_time )
    {
        setFieldValue( 0, 0, fixed_sleep_time, SUBFIELD_INDEX_MAIN_FIELD );
    }

    public SleepScheduleMessage( Mesg mesg )
    {
        super( mesg );
    }

    public void setPad( Byte pad )
    {
        setFieldValue( 251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD );
    }

    public void setChecksum( Short checksum )
    {
        setFieldValue( 252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD );
    }

    public void setFixedWakeTime( Long fixed_wake_time )
    {
        setFieldValue( 1, 0, fixed_wake_time, SUBFIELD_INDEX_MAIN_FIELD );
    }

    public Short getChecksum()
    {
        return getFieldShortValue( 252, 0, SUBFIELD_INDEX_MAIN_FIELD  );
    }

    public Long getFixedSleepTime()
    {
        return getFieldLongValue( 0, 0, SUBFIELD_INDEX_MAIN_FIELD  );
    }

    public Long getFixedWakeTime()
    {
        return getFieldLongValue( 1, 0, SUBFIELD_INDEX_MAIN_FIELD  );
    }

    public Integer getMessageIndex()
    {
        return getFieldIntegerValue( 254, 0, SUBFIELD_INDEX_MAIN_FIELD  );
    }

    public Byte getPad()
    {
        return getFieldByteValue( 251, 0, SUBFIELD_INDEX_MAIN_FIELD  );
    }
}
