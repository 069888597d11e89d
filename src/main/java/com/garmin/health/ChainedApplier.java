/*
 * Supplies the next asynchronous step in a future chain, pairing a stored target and argument with
 * the value arriving from the previous future.
 */
package com.garmin.health;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collection;

public final class ChainedApplier implements AsyncFunction {
   public final int kind;
   public final Object target;
   public final Object arg;


   public ChainedApplier(final int kind, final Object target, final Object arg) {
      this.kind = kind;
      this.target = target;
      this.arg = arg;
   }

   @Override
   public final ListenableFuture apply(final Object o) {
      ListenableFuture result;
      switch (this.kind) {
         // Any kind other than 0 treats the input as MultiLinkInfo and the arg as a Collection,
         // while kind 0 expects a DeviceInfoPacket with a CommandManager arg.
         default:
            result = MultiLinkCommunicator.checkServices((MultiLinkCommunicator)this.target, (Collection)this.arg, (MultiLinkInfo)o);
            break;
         case 0:
            result = RegisterCharacteristicTask.closeAllAndRegister((RegisterCharacteristicTask)this.target, (CommandManager)this.arg, (DeviceInfoPacket)o);
      }

      return result;
   }
}
