/*
 * Typed wrapper for message number 197, callback_delay, whose static PROFILE lists its timestamp,
 * true_up_time, checksum and pad fields. Each accessor reads or writes value index 0 of one field
 * number, always passing SUBFIELD_INDEX_MAIN_FIELD as the last argument. The two time fields are converted between
 * DateTime and the stored long.
 */
package com.garmin.health;

/**
 * Implementation of the callback_delay message
 */
public class CallbackDelayMessage extends Mesg
{
    public static final int TIMESTAMP_FIELD = 253;
    public static final int TRUE_UP_TIME_FIELD = 0;
    public static final int CHECKSUM_FIELD = 252;
    public static final int PAD_FIELD = 251;

    protected static final Mesg PROFILE = new Mesg( "callback_delay", 197 );

    static
    {
        PROFILE.addField(
                new FieldDefinition( "timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.BaseType.DATE_TIME  ) );
        PROFILE.addField(
                new FieldDefinition( "true_up_time", 0, 134, 1.0, 0.0, "s", false, Profile.BaseType.DATE_TIME  ) );
        PROFILE.addField( new FieldDefinition( "checksum", 252, 2, 1.0, 0.0, "", false, Profile.BaseType.CHECKSUM  ) );
        PROFILE.addField( new FieldDefinition( "pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE  ) );
    }

    public CallbackDelayMessage()
    {
        // Builds an empty message from the same number, 197, that PROFILE declares; the Mesg
        // constructor instead wraps an existing message.
        super( MessageFactory.createMesg(197) );
    }

    public void setTimestamp( DateTime timestamp )
    {
        // A null DateTime throws NullPointerException here, since getTimestamp is called before
        // anything is stored.
        setFieldValue( 253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD );
    }

    public void setTrueUpTime( DateTime true_up_time )
    {
        setFieldValue( 0, 0, true_up_time.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD );
    }

    public CallbackDelayMessage( Mesg mesg )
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

    public DateTime getTimestamp()
    {
        return toDateTime( getFieldLongValue( 253, 0, SUBFIELD_INDEX_MAIN_FIELD  )  );
    }

    public Short getChecksum()
    {
        return getFieldShortValue( 252, 0, SUBFIELD_INDEX_MAIN_FIELD  );
    }

    public Byte getPad()
    {
        return getFieldByteValue( 251, 0, SUBFIELD_INDEX_MAIN_FIELD  );
    }

    public DateTime getTrueUpTime()
    {
        return toDateTime( getFieldLongValue( 0, 0, SUBFIELD_INDEX_MAIN_FIELD  )  );
    }
}
