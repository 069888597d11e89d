/*
 * Maps short channel-event codes to enum constants and back; fromValue returns INVALID (255) for
 * any code that no constant carries, and nameOf just returns the constant's name.
 */
package com.garmin.health;

/**
 * Defines channel event types
 */
public enum ChannelEventType {
   CONTACT_ON((short)0),
   CONTACT_OFF((short)1),
   CHANNEL_JUMP((short)2),
   INVALID((short)255);

   protected short value;

   public static ChannelEventType fromValue(Short value) {
      for (ChannelEventType enumItem : ChannelEventType.values())
      {
         // Unboxing the Short here means a null argument throws NullPointerException instead of
         // yielding INVALID.
         if (value == enumItem.value) {
            return enumItem;
         }
      }
      return INVALID;
   }

   public static String nameOf(ChannelEventType instance) {
      return instance.name();
   }

   private ChannelEventType(short value) {
      this.value = value;
   }

   public short getValue() {
      return value;
   }
}
