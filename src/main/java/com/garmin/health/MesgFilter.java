/*
 * Describes a sub-field selector with a name, number, scale, offset and units, plus a list of
 * field-value conditions; matches reports whether a message satisfies any one of them. addEntry
 * appends conditions and addSubField appends ComponentDefinitions.
 */
package com.garmin.health;

import java.util.ArrayList;

public class MesgFilter
{
   protected String name;
   protected int number;
   protected double scale;
   protected double offset;
   protected String units;
   private ArrayList<EntryMatch> entries;
   protected ArrayList<ComponentDefinition> subFields;

   public MesgFilter( MesgFilter other )
   {
      // A null source yields the defaults "unknown", 0, scale 1.0, offset 0.0, no units and empty
      // lists.
      if (other == null) {
         name = "unknown";
         number = 0;
         scale = 1.0d;
         offset = 0.0d;
         units = "";
         this.entries = new ArrayList<EntryMatch>();
         this.subFields = new ArrayList<ComponentDefinition>();
      } else {
         name = other.name;
         number = other.number;
         scale = other.scale;
         offset = other.offset;
         units = other.units;
         // The lists are shared, not copied, so entries added through either filter are seen by
         // both.
         this.entries = other.entries;
         this.subFields = other.subFields;
      }
   }

   public String getName()
   {
      return name;
   }

   public void addEntry( int fieldNum, long fieldValue)
   {
      entries.add( new EntryMatch( fieldNum, fieldValue ) );
   }

   public void addSubField( ComponentDefinition componentDefinition)
   {
      subFields.add( componentDefinition );
   }

   public boolean matches( Mesg message)
   {
      // Any single match is enough, and an empty list of entries never matches.
      for( EntryMatch entry : entries ){
         if ( entry.matches( message) )
            return true;
      }
      return false;
   }

   public MesgFilter(String name, int number, double scale, double offset, String units)
   {
      this.name = name;
      this.number = number;
      this.scale = scale;
      this.offset = offset;
      this.units = units;
      this.entries = new ArrayList<EntryMatch>();
      this.subFields = new ArrayList<ComponentDefinition>();
   }

   public int getNumber()
   {
      return number;
   }

   public String getUnits()
   {
      return units;
   }

   public class EntryMatch
   {
      private int fieldNum;
      private long value;

      public EntryMatch( int fieldNum, long fieldValue)
      {
         this.fieldNum = fieldNum;
         this.value = fieldValue;
      }

      /**
       * For example, an entry (3, 5) matches a message whose field 3 reads as 5; a missing field
       * or a null value never matches.
       */
      public boolean matches( Mesg message ) {
         FieldDefinition field = message.getField( fieldNum);
         if (field != null) {
            Long longValue =  field.getLong( 0, 65535 );
            if( longValue != null && longValue == value ) {
               return true;
            }
         }
         return false;
      }
   }
}
