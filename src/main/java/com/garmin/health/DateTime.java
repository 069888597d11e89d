/*
 * The date time that the message classes read and write: a FitDateTime whose seconds since the
 * 1989 reference go into a message as its raw timestamp value.
 */
package com.garmin.health;

import java.util.Date;

public class DateTime extends FitDateTime {
   public DateTime(long timeInSeconds) {
      super(timeInSeconds);
   }

   public DateTime(Date date) {
      super(date);
   }

   public Long getTimestamp() {
      return getSeconds();
   }
}
