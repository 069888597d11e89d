/*
 * Wraps the FIT-style message numbered 296 that holds per-sport settings. A static block registers
 * six field definitions, and typed accessors write or read each field by number at index 0 through
 * the inherited helpers. Sport and sub-sport are stored as Short codes and mapped back with
 * fromCode, while the other fields are plain numbers.
 */
package com.garmin.health;

public class SportSettingsMesg extends Mesg
{

   /**
    * Message index uses field number 254, matching its definition below, while sport takes field
    * 0.
    */
   public static final int MESSAGE_INDEX = 254;
   public static final int SPORT = 0;
   public static final int SUB_SPORT = 1;
   public static final int START_THRESHOLD = 2;
   public static final int CHECKSUM = 252;

   public static final int PAD = 251;
   /**
    * Filled once at class load by the static block below.
    */
   protected static final Mesg SPORT_SETTINGS_MESG = new Mesg( "sport_settings", 296 );
      static {
         SPORT_SETTINGS_MESG.addField( new FieldDefinition( "message_index", 254, 132, 1.0D, 0.0D, "",
                 false, Profile.BaseType.MESSAGE_INDEX ) );
         SPORT_SETTINGS_MESG.addField( new FieldDefinition( "sport", 0, 0, 1.0D, 0.0D, "", false,
                 Profile.BaseType.SPORT ) );
         SPORT_SETTINGS_MESG.addField( new FieldDefinition( "sub_sport", 1, 0, 1.0D, 0.0D, "", false,
                 Profile.BaseType.SUB_SPORT ) );
         SPORT_SETTINGS_MESG.addField( new FieldDefinition( "start_threshold", 2, 2, 1.0D, 0.0D, "",
                 false, Profile.BaseType.UINT8 ) );
         SPORT_SETTINGS_MESG.addField( new FieldDefinition( "checksum", 252, 2, 1.0D, 0.0D, "", false,
                 Profile.BaseType.CHECKSUM ) );
         SPORT_SETTINGS_MESG.addField( new FieldDefinition( "pad", 251, 13, 1.0D, 0.0D, "", false,
                 Profile.BaseType.BYTE ) );
      }

   public SportSettingsMesg()
   {
      // Starts from the message that MessageFactory builds for number 296.
      super( MessageFactory.createMesg( 296 ) );
   }

   public void setMessageIndex( Integer index )
   {
      setFieldValue( 254, 0, index, SUBFIELD_INDEX_MAIN_FIELD );
   }

   public SportSettingsMesg(Mesg other) {
      super( other );
   }

   public void setSport( Sport sport )
   {
      // Stores sport.code boxed as a Short, so a null sport throws NullPointerException.
      setFieldValue( 0, 0, Short.valueOf(sport.code), SUBFIELD_INDEX_MAIN_FIELD );
   }

   public void setSubSport( SubSport subSport )
   {
      setFieldValue( 1, 0, Short.valueOf(subSport.code), SUBFIELD_INDEX_MAIN_FIELD );
   }

   public void setPad( Byte pad )
   {
      setFieldValue( 251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD );
   }

   public void setChecksum( Short checksum )
   {
      setFieldValue( 252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD );
   }

   public void setStartThreshold( Short startThreshold )
   {
      // Stored as given, with no range check against the UINT8 base type declared for field 2.
      setFieldValue( 2, 0, startThreshold, SUBFIELD_INDEX_MAIN_FIELD );
   }

   public Short getChecksum()
   {
      return getFieldShortValue( 252, 0, SUBFIELD_INDEX_MAIN_FIELD );
   }

   public Integer getMessageIndex()
   {
      return getFieldIntegerValue( 254, 0, SUBFIELD_INDEX_MAIN_FIELD );
   }

   public Byte getPad()
   {
      return getFieldByteValue( 251, 0, SUBFIELD_INDEX_MAIN_FIELD );
   }

   public Sport getSport()
   {
      // An unset field yields null instead of a fromCode lookup.
      Short c =  getFieldShortValue( 0, 0, SUBFIELD_INDEX_MAIN_FIELD );
      return ( c == null ? null : Sport.fromCode(c) );
   }

   public Short getStartThreshold()
   {
      return getFieldShortValue( 2, 0, SUBFIELD_INDEX_MAIN_FIELD );
   }

   public SubSport getSubSport()
   {
      Short c =  getFieldShortValue( 1, 0, SUBFIELD_INDEX_MAIN_FIELD );
      return ( c == null ? null : SubSport.fromCode(c) );
   }

}
