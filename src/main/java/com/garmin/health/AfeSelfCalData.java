/*
 * Typed wrapper over Mesg record 453 carrying two timestamps, channel and setup codes, gain,
 * offset, a checksum and a pad byte. Every accessor works on element 0 of a fixed field number
 * through the inherited setFieldValue and getField*Value calls. PROFILE is filled with the
 * matching definitions once, at class load. The Java types follow the definitions: UINT8 fields
 * appear as Short and UINT32 fields as Long, except timestamp_32k.
 */
package com.garmin.health;

import com.garmin.health.Profile.BaseType;

public class AfeSelfCalData extends Mesg {
   public static final int TIMESTAMP_32K_FIELD = 0;
   public static final int TIMESTAMP_MS_FIELD = 1;
   public static final int AFE_CHANNELS_FIELD = 2;
   public static final int AFE_SETUP_FIELD = 3;
   public static final int GAIN_FIELD = 4;
   public static final int OFFSET_FIELD = 5;
   public static final int CHECKSUM_FIELD = 252;
   public static final int PAD_FIELD = 251;
   protected static final Mesg PROFILE = new Mesg("afe_selfcal_data", 453);

   /**
    * Starts from MessageFactory's template for 453, the same number that names PROFILE.
    */
   public AfeSelfCalData() {
      super(MessageFactory.createMesg(453));
   }

   /**
    * timestamp_32k is exchanged as a Float; its definition is UINT32 with units s and a factor of
    * 32768.0. timestamp_ms, by contrast, stays a raw Long.
    */
   public void setTimestamp32k(Float timestamp32k) {
      this.setFieldValue(0, 0, timestamp32k, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setAfeChannels(Short afeChannels) {
      this.setFieldValue(2, 0, afeChannels, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setAfeSetup(Short afeSetup) {
      this.setFieldValue(3, 0, afeSetup, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setTimestampMs(Long timestampMs) {
      this.setFieldValue(1, 0, timestampMs, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public AfeSelfCalData(Mesg mesg) {
      super(mesg);
   }

   public void setPad(Byte pad) {
      this.setFieldValue(251, 0, pad, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * gain and offset take Long because their definitions are UINT32, which can exceed the int
    * range; their units are lsb/V and lsb.
    */
   public void setGain(Long gain) {
      this.setFieldValue(4, 0, gain, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setOffset(Long offset) {
      this.setFieldValue(5, 0, offset, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public void setChecksum(Short checksum) {
      this.setFieldValue(252, 0, checksum, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getAfeChannels() {
      return this.getFieldShortValue(2, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getAfeSetup() {
      return this.getFieldShortValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Short getChecksum() {
      return this.getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Long getGain() {
      return this.getFieldLongValue(4, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Long getOffset() {
      return this.getFieldLongValue(5, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Byte getPad() {
      return this.getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Float getTimestamp32k() {
      return this.getFieldFloatValue(0, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   public Long getTimestampMs() {
      return this.getFieldLongValue(1, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   static {
      PROFILE.addField(new FieldDefinition("timestamp_32k", 0, 134, 32768.0, 0.0, "s", false, BaseType.UINT32));
      PROFILE.addField(new FieldDefinition("timestamp_ms", 1, 134, 1.0, 0.0, "", false, BaseType.UINT32));
      PROFILE.addField(new FieldDefinition("afe_channels", 2, 2, 1.0, 0.0, "", false, BaseType.UINT8));
      PROFILE.addField(new FieldDefinition("afe_setup", 3, 2, 1.0, 0.0, "", false, BaseType.UINT8));
      PROFILE.addField(new FieldDefinition("gain", 4, 134, 1.0, 0.0, "lsb/V", false, BaseType.UINT32));
      PROFILE.addField(new FieldDefinition("offset", 5, 134, 1.0, 0.0, "lsb", false, BaseType.UINT32));
      PROFILE.addField(new FieldDefinition("checksum", 252, 2, 1.0, 0.0, "", false, BaseType.CHECKSUM));
      PROFILE.addField(new FieldDefinition("pad", 251, 13, 1.0, 0.0, "", false, BaseType.BYTE));
   }
}
