/*
 * Supplies a value on demand by kind: 0 returns dumpHeap() and any other kind returns
 * getActivityContext(). Each get() calls the helper again and keeps nothing.
 */
package com.garmin.health;

import java.util.function.Supplier;

public final class DefaultProvider implements Supplier {
   public final int kind;


   public DefaultProvider(final int kind) {
      this.kind = kind;
   }

   @Override
   public final Object get() {
      Object value;
      switch (this.kind) {
         default:
            value = AbstractGarminHealth.getActivityContext();
            break;
         case 0:
            value = AbstractGarminHealth.dumpHeap();
      }

      return value;
   }
}
