/*
 * Combines per-step progress on one USB transfer into a single overall percentage and forwards it
 * to a DeviceTransport, along with success, failure and cancel, for one transfer id. The Builder
 * gives each named step an offset equal to the weights added before it, then passes every step the
 * final total weight. Each report goes through Step.calculate and then updateProgress, which only
 * lets through values from 1 to 100 that never decrease. All public methods are synchronized, so
 * reports from several threads share one consistent last-progress value.
 */
package com.garmin.health;

import com.garmin.health.usb.UsbError;

import java.util.HashMap;
import java.util.Map;

public class UsbSyncProgress {
   private static final ClassLogger LOG = ClassLogger.forClass(UsbSyncProgress.class);
   private final DeviceTransport transport;
   private final long transferId;
   /**
    * The last percentage sent, and updateProgress rejects any value below it.
    */
   private int progress = 0;
   private final Map<String, Step> stepsByName;

   public static class Step {
      private final ProgressType type;
      private final int weight;
      private final int offset;
      private int progress = 0;
      private int totalWeight;
      /**
       * Boxed so that a step made without a target holds null, which makes calculate return null.
       */
      private Integer target;

      private Step(int offset, ProgressType type, int weight, int target) {
         this.offset = offset;
         this.weight = weight;
         this.target = target;
         this.type   = type;
      }

      /**
       * Creates a new progress step.
       * @param offset is the cumulative value from the prior steps.
       * @param weight is the individual weight of this step. It will be weighted by weight/total_weight.
       * @param type publish updates per {@link ProgressType}
       */
      public Step(int offset, ProgressType type, int weight) {
         this.offset = offset;
         this.weight = weight;
         this.type   = type;
      }

      private void setTotal(int total) {
         this.totalWeight = total;
      }

      /**
       * Example: steps A with weight 1 and B with weight 3 give a total of 4, with offsets 0 and
       * 1. An UPDATED report of 50 against B's target of 100 yields round((0.5 * 3/4 + 1/4) * 100)
       * = round(62.5) = 63.
       */
      public Integer calculate(int delta) {
         if (totalWeight <= 0 || target == null || target == 0) {
            return null;
         }

         if (type == ProgressType.CUMULATIVE) {
            // CUMULATIVE adds each delta, while UPDATED treats the delta as the new absolute
            // progress.
            progress += delta;
         } else if (type == ProgressType.UPDATED) {
            progress = delta;
         }
         else {
            return null;
         }

         // progress has already been changed at this point, so once a CUMULATIVE step overshoots
         // its target every later call also returns null.
         if (progress > target) {
            return null;
         }
         float fraction = (float) progress / target;

         return Math.round(
                 (
               (fraction * ((float) weight / (float) totalWeight)) +
               ((float) offset / (float) totalWeight)
            ) * 100
         );
      }
   }

   /**
    * Helper class for building multi-stage progress operations.
    */
   public static class Builder {
      private final DeviceTransport transport;
      private final long transferId;
      private int total = 0;
      private final Map<String, Step> steps = new HashMap<>();

      public Builder(DeviceTransport transport, long transferId) {
         this.transport = transport;
         this.transferId = transferId;
      }

      public Builder addStep(String name, ProgressType type, int weight, int target) {
         // A duplicate name replaces the earlier step in the map, yet its weight stays in total
         // and in the offsets of later steps.
         steps.put(name, new Step(total, type, weight, target));
         total += weight;
         return this;
      }

      public Builder addStep(String name, ProgressType type, int weight) {
         steps.put(name, new Step(total, type, weight));
         total += weight;
         return this;
      }

      public UsbSyncProgress build() {
         // This must run before any report, because until setTotal is called totalWeight is 0 and
         // calculate returns null.
         for (Step step: steps.values()) {
            step.setTotal(total);
         }
         return new UsbSyncProgress(this.transport,
                                    this.transferId,
                                    this.steps);
      }
   }

   public enum ProgressType {
      CUMULATIVE,
      UPDATED
   }

   public static Builder builder(DeviceTransport transport, long transferId) {
      return new Builder(transport, transferId);
   }

   private UsbSyncProgress(DeviceTransport transport,
                           long transferId,
                           Map<String, Step> steps) {
      this.transport = transport;
      this.transferId = transferId;
      this.stepsByName = steps;
   }

   public synchronized void succeed() {
      transport.onTransferResult(transferId, true);
   }

   public synchronized void fail(Throwable throwable, UsbError error) {
      transport.reportError(transferId, throwable, error);
   }

   public synchronized void reportProgress(String step, int delta) {
      Step selected = stepsByName.get(step);
      if (selected != null) {
         final Integer calculatedProgress = selected.calculate(delta);
         // updateProgress returns true after it has already reported null for an invalid value, so
         // the call below runs only for accepted values.
         if (updateProgress(calculatedProgress)) return;
         transport.reportProgress(transferId, calculatedProgress);
      }
   }

   private boolean updateProgress(Integer newProgress) {
      // 0 is also rejected, so a report that computes 0 percent is sent as null. An equal value,
      // such as 63 twice, passes.
      final boolean isProgressMonotonicallyIncreasing = newProgress != null
              && newProgress > 0
              && newProgress <= 100
              && newProgress >= progress;
      if (!isProgressMonotonicallyIncreasing) {
         LOG.error("USB Sync Calculated Progress was invalid (%s, %d), no valid progress report.", newProgress, progress);
         transport.reportProgress(transferId, null);
         return true;
      }
      progress = newProgress;
      return false;
   }

   public synchronized void cancel() {
      transport.cancelTransfer(transferId);
   }
}
