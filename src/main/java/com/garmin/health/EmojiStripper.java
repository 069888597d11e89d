/*
 * Removes from a string every character matching a fixed set of Unicode ranges, including ranges
 * given as surrogate pairs; the service registry supplies instances through Module.
 */
package com.garmin.health;

import java.util.regex.Pattern;

public class EmojiStripper {
   private final Pattern pattern = Pattern.compile("[\\uD83D\\uDE00-\\uD83D\\uDE4F]|[\\uD83C\\uDF00-\\uD83D\\uDDFF]|[\\uD83D\\uDE80-\\uD83D\\uDEFF]|[\\u2600-\\u27BF]|[\\uFE00-\\uFE0F]|[\\uD83E\\uDD00-\\uD83E\\uDDFF]");

   public String strip(String input) {
      // Matches are replaced with nothing, so the result may be shorter than the input; a null
      // input throws.
      return this.pattern.matcher(input).replaceAll("");
   }

   public static EmojiStripper getInstance() {
      return Injector.getSingletonInstance(EmojiStripper.class);
   }

   public static class Module extends ServiceRegistry {
      public void configure() {
         // The provider builds a new EmojiStripper each time its get is called.
         this.bindProvider(EmojiStripper.class, new InstanceProvider<EmojiStripper>() {
            public EmojiStripper get() {
               return new EmojiStripper();
            }
         });
      }
   }
}
