/*
 * Typed wrapper around a generic message with number 135. A static block registers the field
 * layout on a shared TYPE template, and each setter or getter reaches its storage by field number
 * through the inherited Mesg accessors. The bridge field holds several values addressed by
 * index, while every other field holds one value at index 0.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

public class BridgeInterCalMesg extends Mesg {
   /**
    * First field of BridgeInterCal
    */
   public static final int MESSAGE_INDEX = 0;

   /**
    * Second field of BridgeInterCal
    */
   public static final int BRIDGE = 1;

   /**
    * Third field of BridgeInterCal
    */
   public static final int CHECKSUM = 252;

   /**
    * Fourth field of BridgeInterCal
    */
   public static final int PAD = 251;

   /**
    * Created once per class load and shared by every instance; the static block that follows fills
    * it before any constructor can run.
    */
   protected static final Mesg TYPE = new Mesg("bridge_inter_cal_bin", 135);

   static
   {
      TYPE.addField(new FieldDefinition("message_index", 0, 132, 1.0d, 0.0d, "", false, BaseType.MESSAGE_INDEX));
      // Unlike the other fields, bridge carries 16.0 where they carry 1.0, and it is read and
      // written as Float values rather than integers.
      TYPE.addField(new FieldDefinition("bridge", 1, 132, 16.0d, 0.0d, "", false, BaseType.UINT16));
      TYPE.addField(new FieldDefinition("checksum", 252, 2, 1.0d, 0.0d, "", false, BaseType.CHECKSUM));
      TYPE.addField(new FieldDefinition("pad", 251, 13, 1.0d, 0.0d, "", false, BaseType.BYTE));
   }

   public BridgeInterCalMesg()
   {
      // Passes the same number 135 that TYPE was registered with.
      super(MessageFactory.createMesg(135));
   }

   public BridgeInterCalMesg(Mesg msg)
   {
      super(msg);
   }

   public void setMessageIndex(Integer value)
   {
      this.setFieldValue(0, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setBridge(int index, Float value)
   {
      this.setFieldValue(1, index, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setChecksum(Short value)
   {
      this.setFieldValue(252, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setPad(Byte value)
   {
      this.setFieldValue(251, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float[] getBridge()
   {
      return this.getFieldFloatValues(1, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getBridgeAt(int index)
   {
      return this.getFieldFloatValue(1, index, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getChecksum()
   {
      return this.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Integer getMessageIndex()
   {
      return this.getFieldIntegerValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Byte getPad()
   {
      return this.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Number of values held by the bridge field, the bound to use when iterating with getBridgeAt.
    */
   public int getBridgeCount()
   {
      return this.getNumFieldValues(1, SUBFIELD_INDEX_MAIN_FIELD);
   }
}
