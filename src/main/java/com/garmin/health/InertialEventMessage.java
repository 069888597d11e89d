/*
 * Typed wrapper for message number 44, inertial_event, whose static PROFILE lists timestamp,
 * time256, type, a repeated data field, fractional_timestamp, checksum and pad. Accessors work on
 * value index 0 of one field number with SUBFIELD_INDEX_MAIN_FIELD as the last argument, except the data field, which
 * is addressed by an index and can also be read whole. The timestamp converts to DateTime and the
 * type to InertialEventType; the other values pass through as boxed numbers.
 */
package com.garmin.health;

/**
 * Implementation of the inertial_event message
 */
public class InertialEventMessage extends Mesg
{
    public static final int TIMESTAMP_FIELD = 253;
    public static final int TIME256_FIELD = 0;
    public static final int TYPE_FIELD = 1;
    public static final int DATA_FIELD = 2;
    public static final int FRACTIONAL_TIMESTAMP_FIELD = 3;
    public static final int CHECKSUM_FIELD = 252;
    public static final int PAD_FIELD = 251;

    protected static final Mesg PROFILE = new Mesg( "inertial_event", 44 );

    static
    {
        PROFILE.addField(
                new FieldDefinition( "timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.BaseType.DATE_TIME  ) );
        // fields.get(1) below finds this definition by its position as the second field added, so
        // inserting or reordering addField calls before it would attach the component to a
        // different field.
        PROFILE.addField( new FieldDefinition( "time256", 0, 2, 256.0, 0.0, "s", false, Profile.BaseType.UINT8  ) );
        // time256 also expands into the fractional_timestamp field
        PROFILE.fields.get( 1 ).components.add( new ComponentDefinition( 3, false, 8, 256.0, 0.0 ) );
        PROFILE.addField( new FieldDefinition( "type", 1, 0, 1.0, 0.0, "", false,
                                        Profile.BaseType.INERTIAL_EVENT_TYPE) );
        PROFILE.addField( new FieldDefinition( "data", 2, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE  ) );
        PROFILE.addField( new FieldDefinition( "fractional_timestamp", 3, 132, 32768.0, 0.0, "s", false, Profile.BaseType.UINT16  ) );
        PROFILE.addField( new FieldDefinition( "checksum", 252, 2, 1.0, 0.0, "", false,
                                        Profile.BaseType.CHECKSUM) );
        PROFILE.addField( new FieldDefinition( "pad", 251, 13, 1.0, 0.0, "", false, Profile.BaseType.BYTE  ) );
    }

    public InertialEventMessage()
    {
        super( MessageFactory.createMesg(44) );
    }

    public void setTimestamp( DateTime timestamp )
    {
        setFieldValue( 253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD );
    }

    public void setTime256( Float time256 )
    {
        setFieldValue( 0, 0, time256, SUBFIELD_INDEX_MAIN_FIELD );
    }

    public InertialEventMessage( Mesg mesg )
    {
        super( mesg );
    }

    public void setType( InertialEventType type )
    {
        // Stores the enum's value field as a Short; a null type throws NullPointerException.
        setFieldValue( 1, 0, Short.valueOf(type.value), SUBFIELD_INDEX_MAIN_FIELD );
    }

    public void setChecksum( Short checksum )
    {
        setFieldValue( 252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD );
    }

    public void setData( int index, Byte data )
    {
        // Writes element index of the repeated data field; getNumData and getData() report every
        // stored element.
        setFieldValue( 2, index, data, SUBFIELD_INDEX_MAIN_FIELD );
    }

    public void setFractionalTimestamp( Float fractional_timestamp )
    {
        setFieldValue( 3, 0, fractional_timestamp, SUBFIELD_INDEX_MAIN_FIELD );
    }

    public void setPad( Byte pad )
    {
        setFieldValue( 251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD );
    }

    public DateTime getTimestamp()
    {
        return toDateTime( getFieldLongValue( 253, 0, SUBFIELD_INDEX_MAIN_FIELD  )  );
    }

    public Short getChecksum()
    {
        return getFieldShortValue( 252, 0, SUBFIELD_INDEX_MAIN_FIELD  );
    }

    public Byte[] getData()
    {
        return getFieldByteValues( 2, SUBFIELD_INDEX_MAIN_FIELD  );
    }

    public Float getFractionalTimestamp()
    {
        return getFieldFloatValue( 3, 0, SUBFIELD_INDEX_MAIN_FIELD  );
    }

    public int getNumData()
    {
        return getNumFieldValues( 2, SUBFIELD_INDEX_MAIN_FIELD  );
    }

    public Byte getPad()
    {
        return getFieldByteValue( 251, 0, SUBFIELD_INDEX_MAIN_FIELD  );
    }

    public Float getTime256()
    {
        return getFieldFloatValue( 0, 0, SUBFIELD_INDEX_MAIN_FIELD  );
    }

    public InertialEventType getType()
    {
        Short value = getFieldShortValue( 1, 0, SUBFIELD_INDEX_MAIN_FIELD  );
        // An absent type yields null instead of being handed to InertialEventType.fromValue.
        if( value == null )
        {
            return null;
        }
        return InertialEventType.fromValue( value );
    }

    /**
     * Reads one element of the repeated data field, the per-index counterpart of getData().
     */
    public Byte getData( int index )
    {
        return getFieldByteValue( 2, index, SUBFIELD_INDEX_MAIN_FIELD  );
    }
}
