/*
 * Wraps record number 112, named spindle_temperature_data. A static block registers seven field
 * definitions once on a shared template Mesg. Each instance is either built from
 * MessageFactory.createMesg(112) or wraps an existing Mesg, and every accessor then reads or
 * writes a field by its number through inherited Mesg helpers. bridge, accel and vex are arrays
 * addressed by element position. message_index, temperature, checksum and pad are always read and
 * written at element 0.
 */
package com.garmin.health;

/**
 * <p/>The spindle_temperature_data message.
 */
public class SpindleTemperatureMesg extends Mesg {

   /**
    * The *Num constants repeat the field numbers used by the definitions and accessors below, so
    * callers can address fields without literal numbers; a change to one side must be made on the
    * other as well.
    */
   public static final int messageIndexNum = 254;
   public static final int bridgeNum = 0;
   public static final int accelNum = 1;
   public static final int vexNum = 2;
   public static final int temperatureNum = 3;
   public static final int checksumNum = 252;
   public static final int padNum = 251;

    /**
     * One template is shared by all instances; its number 112 must match the number passed to
     * MessageFactory.createMesg in the no-argument constructor.
     */
    protected static final Mesg spindleTemperatureMesg = new Mesg("spindle_temperature_data", 112);

   static {
      // Each definition's second argument is the field number that the accessors pass. For
      // example, bridge is 0, matching bridgeNum, getBridge and setBridge.
      spindleTemperatureMesg.addField(new FieldDefinition("message_index", 254, 132, 1, 0, "", false, Profile.BaseType.MESSAGE_INDEX));
      spindleTemperatureMesg.addField(new FieldDefinition("bridge", 0, 132, 16, 0, "", false, Profile.BaseType.UINT16));
      // accel is the only field here declared UINT32, yet its accessors read and write it as
      // Float, as they do for the UINT16 fields.
      spindleTemperatureMesg.addField(new FieldDefinition("accel", 1, 134, 256, 0, "", false, Profile.BaseType.UINT32));
      spindleTemperatureMesg.addField(new FieldDefinition("vex", 2, 132, 16, 0, "", false, Profile.BaseType.UINT16));
      spindleTemperatureMesg.addField(new FieldDefinition("temperature", 3, 132, 16, 0, "", false, Profile.BaseType.UINT16));
      spindleTemperatureMesg.addField(new FieldDefinition("checksum", 252, 2, 1, 0, "", false, Profile.BaseType.CHECKSUM));
      spindleTemperatureMesg.addField(new FieldDefinition("pad", 251, 13, 1, 0, "", false, Profile.BaseType.BYTE));
   }

   /**
    * Constructs a new <code>SpindleTemperatureMesg</code> instance.
    */
   public SpindleTemperatureMesg() {
      // Starts from the message the factory creates for number 112 rather than from the template
      // itself.
      super(MessageFactory.createMesg(112));
   }

   /**
    * Constructs a new <code>SpindleTemperatureMesg</code> instance from the specified <code>mesg</code>.
    *
    * @param mesg source <code>Mesg</code> from which to obtain field data
    */
   public SpindleTemperatureMesg(Mesg mesg) {
      // Wraps the given message's data without checking that its number is 112.
      super(mesg);
   }

   /**
    * <p/>Get message_index field value.
    *
    * @return Returns {@link Integer} representing message_index field
    */
    public Integer getMessageIndex() {
      return getFieldIntegerValue(254, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Set message_index field value.
    *
    * @param MessageIndex - {@link Integer} representing message_index field
    */
   public void setMessageIndex(Integer MessageIndex) {
      setFieldValue(254, 0, MessageIndex, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get bridges array value.
    *
    * @return Returns {@link Float} array representing bridges array
    */
    public Float[] getBridges() {
      // Returns every stored bridge element; getBridgeCount gives their number, and getBridge
      // reads one of them by position.
      return getFieldFloatValues(0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get bridge field value.
    *
    * @param index - index of the field in array
    * @return Returns {@link Float} representing bridge field
    */
    public Float getBridge(int index) {
      return getFieldFloatValue(0, index, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get number of elements in bridges array value
    *
    * @return Count of bridges
    */
   public int getBridgeCount() {
      return getNumFieldValues(0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Set bridge field value.
    *
    * @param bridgeNum - index of the field in array
    * @param Bridge - {@link Float} representing bridge field
    */
   public void setBridge(int bridgeNum, Float Bridge) {
      // bridgeNum is the element position within field 0, not a field number; inside this method
      // it shadows the static constant of the same name.
      setFieldValue(0, bridgeNum, Bridge, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get accels array value.
    *
    * @return Returns {@link Float} array representing accels array
    */
    public Float[] getAccels() {
      return getFieldFloatValues(1, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get accel field value.
    *
    * @param index - index of the field in array
    * @return Returns {@link Float} representing accel field
    */
    public Float getAccel(int index) {
      return getFieldFloatValue(1, index, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get Number of elements in accels array value
    *
    * @return Count of accels
    */
   public int getAccelCount() {
      return getNumFieldValues(1, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Set accel field value.
    *
    * @param accelNum - index of the field in array
    * @param Accel - {@link Float} representing accel field
    */
   public void setAccel(int accelNum, Float Accel) {
      // The first argument is the element position within field 1, so setAccel(2, v) writes the
      // third accel element.
      setFieldValue(1, accelNum, Accel, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get vexes array value.
    *
    * @return Returns {@link Float} array representing vexes array
    */
    public Float[] getVexes() {
      return getFieldFloatValues(2, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get vex field value.
    *
    * @param index - index of the field in array
    * @return Returns {@link Float} representing vex field
    */
    public Float getVex(int index) {
      return getFieldFloatValue(2, index, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * Get number of elements in vexes array value
    *
    * @return Count of vexes
    */
   public int getVexCount() {
      return getNumFieldValues(2, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Set vex field value.
    *
    * @param vexNum - index of the field in array
    * @param Vex - {@link Float} representing vex field
    */
   public void setVex(int vexNum, Float Vex) {
      setFieldValue(2, vexNum, Vex, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get temperature field value.
    *
    * @return Returns {@link Float} representing temperature field
    */
    public Float getTemperature() {
      // temperature holds a single value, so only element 0 of field 3 is read.
      return getFieldFloatValue(3, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Set temperature field value.
    *
    * @param Temperature - {@link Float} representing temperature field
    */
   public void setTemperature(Float Temperature) {
      setFieldValue(3, 0, Temperature, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get checksum field value.
    *
    * @return Returns {@link Short} representing checksum field
    */
    public Short getChecksum() {
      return getFieldShortValue(252, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Set checksum field value.
    *
    * @param Checksum - {@link Short} representing checksum field
    */
   public void setChecksum(Short Checksum) {
      setFieldValue(252, 0, Checksum, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Get pad field value.
    *
    * @return Returns {@link Byte} representing pad field
    */
    public Byte getPad() {
      return getFieldByteValue(251, 0, SUBFIELD_INDEX_MAIN_FIELD);
   }

   /**
    * <p/>Set pad field value.
    *
    * @param Pad - {@link Byte} representing pad field
    */
   public void setPad(Byte Pad) {
      setFieldValue(251, 0, Pad, SUBFIELD_INDEX_MAIN_FIELD);
   }

}
