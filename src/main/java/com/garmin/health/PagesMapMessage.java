/*
 * Typed view over a generic Mesg for the "pages_map" message, global number 254. The static block
 * builds one shared DEFINITION that lists each field's name, number, type code and profile type.
 * Instances either come fresh from MessageFactory or wrap an existing decoded Mesg. Every getter
 * and setter forwards to the Mesg field API by field number, so the FIELD_ constants, the
 * DEFINITION entries and the numbers passed in the accessors must all agree.
 */
package com.garmin.health;

public class PagesMapMessage extends Mesg {

   public static final int FIELD_MAP = 0;
   public static final int FIELD_DEFAULT_TO_LAST = 1;
   public static final int FIELD_CHECKSUM = 252;
   public static final int FIELD_PAD = 251;
   public static final int FIELD_MESSAGE_INDEX = 254;

   /**
    * Shared field layout for every instance, built once when the class loads.
    */
   protected static final Mesg DEFINITION = new Mesg("pages_map", 254);

   static {
      DEFINITION.addField(
         new FieldDefinition(
            "message_index", 254, 132, 1.0D, 0.0D, "", false, Profile.BaseType.MESSAGE_INDEX));
      DEFINITION.addField(
         new FieldDefinition("map", 0, 2, 1.0D, 0.0D, "", false, Profile.BaseType.UINT8));
      DEFINITION.addField(
         new FieldDefinition("default_to_last", 1, 0, 1.0D, 0.0D, "", false, Profile.BaseType.BOOL));
      DEFINITION.addField(
         new FieldDefinition("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.BaseType.CHECKSUM));
      DEFINITION.addField(
         new FieldDefinition("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.BaseType.BYTE));
   }

   public PagesMapMessage() {
      // Asks the factory for a new message by global number 254, which must match the number given
      // to DEFINITION.
      super(MessageFactory.createMesg(254));
   }

   public PagesMapMessage(Mesg mesg) {
      super(mesg);
   }

   public Integer getMessageIndex() {
      return this.getFieldIntegerValue(254, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short[] getMap() {
      // Returns every stored value of the repeating map field; getMap(int) reads a single element.
      return this.getFieldShortValues(0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getMap(int index) {
      return this.getFieldShortValue(0, index, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public int getMapRaw() {
      // Despite the name, this returns how many values the map field holds, not their contents.
      return this.getNumFieldValues(0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public TriBool getDefaultToLast() {
      Short value = this.getFieldShortValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
      // An absent field reads as null, so callers get null rather than a TriBool and must handle
      // that outcome.
      return value == null ? null : TriBool.fromValue(value);
   }

   public Short getChecksum() {
      return this.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Byte getPad() {
      return this.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setMessageIndex(Integer messageIndex) {
      this.setFieldValue(254, 0, messageIndex, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setMap(int index, Short map) {
      this.setFieldValue(0, index, map, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setDefaultToLast(TriBool defaultToLast) {
      // Stores the TriBool's raw value as a Short; a null argument throws NullPointerException
      // when .value is read.
      this.setFieldValue(1, 0, Short.valueOf(defaultToLast.value), SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setChecksum(Short checksum) {
      this.setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setPad(Byte pad) {
      this.setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
   }
}
