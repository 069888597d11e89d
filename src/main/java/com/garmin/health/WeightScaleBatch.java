/*
 * Pairs a CacheableFileProvider with a list of WeightScaleData and exposes the provider as this
 * SessionProvider's session.
 */
package com.garmin.health;

import com.garmin.health.sync.WeightScaleData;

import java.util.List;

public class WeightScaleBatch implements SessionProvider {
   private final CacheableFileProvider device;
   private final List<WeightScaleData> scaleData;

   public WeightScaleBatch(CacheableFileProvider device, List<WeightScaleData> scaleData) {
      this.device = device;
      // The list reference is kept as given, so later changes the caller makes to it show through
      // getScaleData.
      this.scaleData = scaleData;
   }

   @Override
   public CacheableFileProvider getSession() {
      return this.device;
   }

   public List<WeightScaleData> getScaleData() {
      return this.scaleData;
   }
}
