/*
 * Tests items against a stored argument. Kind 0 checks a MetricSample with
 * EventFilters.containsSample against a List arg, and any other kind matches a MessageEntry
 * against a String key.
 */
package com.garmin.health;

import java.util.List;
import java.util.function.Predicate;

public final class ItemFilter implements Predicate {
   public final int kind;
   public final Object arg;


   public ItemFilter(final Object arg, final int kind) {
      this.kind = kind;
      this.arg = arg;
   }

   @Override
   public final boolean test(final Object o) {
      boolean matches;
      switch (this.kind) {
         default:
            matches = EventFilters.matchesKey((String)this.arg, (MessageEntry)o);
            break;
         case 0:
            matches = EventFilters.containsSample((List)this.arg, (MetricSample)o);
      }

      return matches;
   }
}
