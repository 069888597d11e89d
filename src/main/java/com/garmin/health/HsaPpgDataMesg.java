/*
 * Typed wrapper for message number 303, holding timing fields and three indexed Long sample
 * series. A static block registers nine fields on a shared TYPE template, and the accessors read
 * and write them by field number through the inherited Mesg methods. Green, red and ir each
 * hold a series addressed by index, with a matching count method. The timing fields hold one value
 * at index 0. The timestamp is stored as a raw long and converted to and from DateTime inside the
 * accessors.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

public class HsaPpgDataMesg extends Mesg {
   /**
    * First field of HsaPpgData
    */
   public static final int TIMESTAMP = 253;

   /**
    * Second field of HsaPpgData
    */
   public static final int TIMESTAMP_MS = 0;

   /**
    * Third field of HsaPpgData
    */
   public static final int SAMPLING_INTERVAL = 1;

   /**
    * Fourth field of HsaPpgData
    */
   public static final int GREEN = 2;

   /**
    * Fifth field of HsaPpgData
    */
   public static final int RED = 3;

   /**
    * Sixth field of HsaPpgData
    */
   public static final int IR = 4;

   /**
    * Seventh field of HsaPpgData
    */
   public static final int TIMESTAMP_32K = 5;

   /**
    * Eighth field of HsaPpgData
    */
   public static final int CHECKSUM = 252;

   /**
    * Ninth field of HsaPpgData
    */
   public static final int PAD = 251;

   /**
    * Shared by all instances; the static block below fills it before any constructor runs.
    */
   protected static final Mesg TYPE = new Mesg("hsa_ppg_data", 303);

   static
   {
      // Timestamp uses the high number 253, and checksum 252 and pad 251 repeat the numbers used
      // in the other message classes here, while the fields specific to this message count up from
      // 0.
      TYPE.addField(new FieldDefinition("timestamp", 253, 134, 1.0d, 0.0d, "s", false, BaseType.DATE_TIME));
      TYPE.addField(new FieldDefinition("timestamp_ms", 0, 132, 1.0d, 0.0d, "ms", false, BaseType.UINT16));
      TYPE.addField(new FieldDefinition("sampling_interval", 1, 132, 1.0d, 0.0d, "ms", false, BaseType.UINT16));
      TYPE.addField(new FieldDefinition("green", 2, 134, 1.0d, 0.0d, "", false, BaseType.UINT32));
      TYPE.addField(new FieldDefinition("red", 3, 134, 1.0d, 0.0d, "", false, BaseType.UINT32));
      TYPE.addField(new FieldDefinition("ir", 4, 134, 1.0d, 0.0d, "", false, BaseType.UINT32));
      TYPE.addField(new FieldDefinition("timestamp_32k", 5, 134, 1.0d, 0.0d, "", false, BaseType.UINT32));
      TYPE.addField(new FieldDefinition("checksum", 252, 2, 1.0d, 0.0d, "", false, BaseType.CHECKSUM));
      TYPE.addField(new FieldDefinition("pad", 251, 13, 1.0d, 0.0d, "", false, BaseType.BYTE));
   }

   public HsaPpgDataMesg()
   {
      super(MessageFactory.createMesg(303));
   }

   public HsaPpgDataMesg(Mesg msg)
   {
      super(msg);
   }

   public void setTimestamp(DateTime value)
   {
      // Calls getTimestamp on the argument, so a null DateTime throws NullPointerException; only
      // the raw long is stored.
      this.setFieldValue(253, 0, value.getTimestamp(), SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setTimestampMs(Integer value)
   {
      this.setFieldValue(0, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setSamplingInterval(Integer value)
   {
      this.setFieldValue(1, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Writes one element of the green series at the given index, unlike the single-valued setters,
    * which always write index 0.
    */
   public void setGreen(int index, Long value)
   {
      this.setFieldValue(2, index, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setRed(int index, Long value)
   {
      this.setFieldValue(3, index, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setIr(int index, Long value)
   {
      this.setFieldValue(4, index, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setTimestamp32k(Long value)
   {
      this.setFieldValue(5, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setChecksum(Short value)
   {
      this.setFieldValue(252, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setPad(Byte value)
   {
      this.setFieldValue(251, 0, value, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public DateTime getTimestamp()
   {
      // Reads the raw long from field 253 and converts it with toDateTime instead of returning the
      // stored number.
      return this.toDateTime(this.getFieldLongValue(253, 0, SUBFIELD_INDEX_MAIN_FIELD));
   }

   public Integer getTimestampMs()
   {
      return this.getFieldIntegerValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Integer getSamplingInterval()
   {
      return this.getFieldIntegerValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Long[] getGreen()
   {
      return this.getFieldLongValues(2, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Long getGreen(int index)
   {
      return this.getFieldLongValue(2, index, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Long[] getRed()
   {
      return this.getFieldLongValues(3, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Long getRed(int index)
   {
      return this.getFieldLongValue(3, index, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * The whole-series getter for ir is named getIrValues, whereas green and red use the overloads
    * getGreen() and getRed(); getIr(int) returns a single element.
    */
   public Long[] getIrValues()
   {
      return this.getFieldLongValues(4, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Long getIr(int index)
   {
      return this.getFieldLongValue(4, index, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Long getTimestamp32k()
   {
      return this.getFieldLongValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getChecksum()
   {
      return this.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Byte getPad()
   {
      return this.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * The count methods give the number of stored elements per series, which bounds the indexes to
    * use with the indexed getters above.
    */
   public int getGreenCount()
   {
      return this.getNumFieldValues(2, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public int getRedCount()
   {
      return this.getNumFieldValues(3, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public int getIrCount()
   {
      return this.getNumFieldValues(4, SUBFIELD_INDEX_MAIN_FIELD);
   }
}
