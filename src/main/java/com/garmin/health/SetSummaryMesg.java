/*
 * Wraps a FIT-style message numbered 295 that records one set summary. A static block registers
 * nine field definitions, and typed setters and getters read or write those fields by number
 * through the inherited setFieldValue and getShort/getFloat/getInteger/getLong/getByte helpers.
 * Every accessor targets index 0 and passes the same SUBFIELD_INDEX_MAIN_FIELD argument. Enum-valued fields are stored
 * as Short codes and converted back with fromCode on read, while the timestamp travels as its long
 * value.
 */
package com.garmin.health;

public class SetSummaryMesg extends Mesg
{

   /**
    * Each field number matches the number given to its FieldDefinition in the static block and the
    * number the accessors below use.
    */
   public static final int TIMESTAMP = 253;
   public static final int MESSAGE_INDEX = 0;
   public static final int SET_NUMBER = 1;
   public static final int BIKE_POSITION = 2;
   public static final int BIKE_EQUIPMENT = 3;
   public static final int CDA = 4;
   public static final int ERROR = 5;
   public static final int CHECKSUM = 252;

   public static final int PAD = 251;
   /**
    * Shared definition of message 295, filled once at class load with name, number, scale, offset,
    * units and base type for each field.
    */
   protected static final Mesg SET_SUMMARY_MESG = new Mesg( "set_summary", 295 );
      static {
         SET_SUMMARY_MESG.addField( new FieldDefinition( "time_stamp", 253, 134, 1.0D, 0.0D, "",
                 false, Profile.BaseType.DATE_TIME ) );
         SET_SUMMARY_MESG.addField( new FieldDefinition( "message_index", 0, 132, 1.0D, 0.0D, "",
                 false, Profile.BaseType.MESSAGE_INDEX ) );
         SET_SUMMARY_MESG.addField( new FieldDefinition( "set_number", 1, 132, 1.0D, 0.0D, "",
                 false, Profile.BaseType.UINT16 ) );
         SET_SUMMARY_MESG.addField( new FieldDefinition( "bike_position", 2, 0, 1.0D, 0.0D, "",
                 false, Profile.BaseType.BIKE_POSITION ) );
         SET_SUMMARY_MESG.addField( new FieldDefinition( "bike_equipment", 3, 0, 1.0D, 0.0D, "",
                 false, Profile.BaseType.BIKE_EQUIPMENT ) );
         // cda and error are the only fields declared with scale 1000.0 and units m^2; every other
         // field uses scale 1.0 and no units.
         SET_SUMMARY_MESG.addField( new FieldDefinition( "cda", 4, 132, 1000.0D, 0.0D, "m^2", false,
                 Profile.BaseType.UINT16 ) );
         SET_SUMMARY_MESG.addField( new FieldDefinition( "error", 5, 132, 1000.0D, 0.0D, "m^2", false,
                 Profile.BaseType.UINT16 ) );
         SET_SUMMARY_MESG.addField( new FieldDefinition( "checksum", 252, 2, 1.0D, 0.0D, "", false,
                 Profile.BaseType.CHECKSUM ) );
         SET_SUMMARY_MESG.addField( new FieldDefinition( "pad", 251, 13, 1.0D, 0.0D, "", false,
                 Profile.BaseType.BYTE ) );
      }

   /**
    * Starts from the message that MessageFactory builds for number 295, not from SET_SUMMARY_MESG
    * directly.
    */
   public SetSummaryMesg()
   {
      super( MessageFactory.createMesg( 295 ) );
   }

   public void setMessageIndex( Integer index )
   {
      setFieldValue( 0, 0, index, SUBFIELD_INDEX_MAIN_FIELD );
   }

   public void setTimestamp( DateTime timestamp )
   {
      // Stores timestamp.getValue(), so a null timestamp throws NullPointerException before
      // anything is written.
      setFieldValue( 253, 0, timestamp.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD );
   }

   /**
    * Wraps an existing message through the superclass copy constructor.
    */
   public SetSummaryMesg(Mesg other) {
      super( other );
   }

   public void setBikePosition( HandPosition bikePosition )
   {
      // Writes the enum's code boxed as a Short, which getBikePosition reverses with
      // HandPosition.fromCode; a null argument throws NullPointerException.
      setFieldValue( 2, 0, Short.valueOf(bikePosition.code), SUBFIELD_INDEX_MAIN_FIELD );
   }

   public void setSetNumber( Integer setNumber )
   {
      setFieldValue( 1, 0, setNumber, SUBFIELD_INDEX_MAIN_FIELD );
   }

   public void setBikeEquipment( MountLocation bikeEquipment )
   {
      setFieldValue( 3, 0, Short.valueOf(bikeEquipment.code), SUBFIELD_INDEX_MAIN_FIELD );
   }

   public void setError( Float error )
   {
      setFieldValue( 5, 0, error, SUBFIELD_INDEX_MAIN_FIELD );
   }

   public void setCda( Float cda )
   {
      setFieldValue( 4, 0, cda, SUBFIELD_INDEX_MAIN_FIELD );
   }

   public void setChecksum( Short checksum )
   {
      setFieldValue( 252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD );
   }

   public void setPad( Byte pad )
   {
      setFieldValue( 251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD );
   }

   public MountLocation getBikeEquipment()
   {
      // A null Short means the field holds no value, and it is returned as null instead of being
      // passed to fromCode.
      Short c =  getFieldShortValue( 3, 0, SUBFIELD_INDEX_MAIN_FIELD );
      return ( c == null ? null : MountLocation.fromCode(c) );
   }

   public HandPosition getBikePosition()
   {
      Short c =  getFieldShortValue( 2, 0, SUBFIELD_INDEX_MAIN_FIELD );
      return ( c == null ? null : HandPosition.fromCode(c) );
   }

   public Float getCda( )
   {
      return getFieldFloatValue( 4, 0, SUBFIELD_INDEX_MAIN_FIELD );
   }

   public Short getChecksum()
   {
      return getFieldShortValue( 252, 0, SUBFIELD_INDEX_MAIN_FIELD );
   }

   public Float getError( )
   {
      return getFieldFloatValue( 5, 0, SUBFIELD_INDEX_MAIN_FIELD );
   }

   public Integer getMessageIndex()
   {
      return getFieldIntegerValue( 0, 0, SUBFIELD_INDEX_MAIN_FIELD );
   }

   public Byte getPad()
   {
      return getFieldByteValue( 251, 0, SUBFIELD_INDEX_MAIN_FIELD );
   }

   public Integer getSetNumber()
   {
      return getFieldIntegerValue( 1, 0, SUBFIELD_INDEX_MAIN_FIELD );
   }

   public DateTime getTimestamp()
   {
      // Reads the raw long from field 253 and turns it into a DateTime through
      // timestampToDateTime.
      return timestampToDateTime( getFieldLongValue( 253, 0, SUBFIELD_INDEX_MAIN_FIELD ) );
   }

}
