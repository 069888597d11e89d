/*
 * Constants of the FIT protocol shared by the message classes.
 */
package com.garmin.health;

public final class FitConstants {
   /** The global message number that no message has (uint16 invalid). */
   public static final int MESG_NUM_INVALID = 0xFFFF;

   private FitConstants() {
   }
}
