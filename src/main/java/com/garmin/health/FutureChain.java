/*
 * Supplies the next asynchronous step of a future chain. Kind 0 turns a completed Void into a
 * future for the stored target, and any other kind runs database deletion for an unpair task with
 * the incoming value.
 */
package com.garmin.health;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

public final class FutureChain implements AsyncFunction {
   public final int kind;
   public final Object target;


   public FutureChain(final Object target, final int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final ListenableFuture apply(final Object o) throws InterruptedException, ExecutionException {
      ListenableFuture result;
      switch (this.kind) {
         default:
            result = AbstractDeviceUnpairTask.afterSync((AbstractDeviceUnpairTask)this.target, o);
            break;
         case 0:
            result = (com.google.common.util.concurrent.SettableFuture)this.target;
      }

      return result;
   }
}
