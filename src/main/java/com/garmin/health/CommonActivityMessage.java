/*
 * Typed wrapper for message number 405, common_activity, whose static PROFILE lists timestamp,
 * features_supported, checksum and pad. Accessors read or write value index 0 of one field number
 * with SUBFIELD_INDEX_MAIN_FIELD as the last argument. The timestamp converts between DateTime and a stored long,
 * while features_supported passes through as a raw Long.
 */
package com.garmin.health;

/**
 * Implementation of the common_activity message
 */
public class CommonActivityMessage extends Mesg
{
    public static final int TIMESTAMP_FIELD = 253;
    public static final int FEATURES_SUPPORTED_FIELD = 0;
    public static final int CHECKSUM_FIELD = 252;
    public static final int PAD_FIELD = 251;

    protected static final Mesg PROFILE = new Mesg( "common_activity", 405 );

    static
    {
        PROFILE.addField(
                new FieldDefinition( "timestamp", 253, 134, 1.0, 0.0, "", false, Profile.BaseType.DATE_TIME) );
        PROFILE.addField( new FieldDefinition( "features_supported", 0, 140, 1.0, 0.0, "", false,
                                        Profile.BaseType.COMMON_ACTIVITY_FEATURES) );
        PROFILE.addField( new FieldDefinition( "checksum", 252, 2, 1.0, 0.0, "", false,
                                        Profile.BaseType.CHECKSUM) );
        PROFILE.addField( new FieldDefinition( "pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE) );
    }

    public CommonActivityMessage()
    {
        super( MessageFactory.createMesg(405) );
    }

    public void setTimestamp( DateTime timestamp )
    {
        // A null DateTime throws NullPointerException before anything is stored.
        setFieldValue( 253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD );
    }

    public void setFeaturesSupported( Long features_supported )
    {
        setFieldValue( 0, 0, features_supported, SUBFIELD_INDEX_MAIN_FIELD );
    }

    public CommonActivityMessage( Mesg mesg )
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

    public Long getFeaturesSupported()
    {
        // Returned as stored, with no decoding into individual features.
        return getFieldLongValue( 0, 0, SUBFIELD_INDEX_MAIN_FIELD  );
    }

    public Byte getPad()
    {
        return getFieldByteValue( 251, 0, SUBFIELD_INDEX_MAIN_FIELD  );
    }
}
