/*
 * Runs one release or shutdown step on a stored target, chosen by kind. The steps are closing a
 * MultiLinkRegistration, cancelling a logging sync, unmounting a volume, releasing a source, or sending
 * false to a callback.
 */
package com.garmin.health;

public final class CleanupTask implements Runnable {
   public final int kind;
   public final Object target;


   public CleanupTask(final Object target, final int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         // Every kind outside 0 to 3 treats the target as a ICallback.
         default:
            DeadServiceStub.sendFalse((ICallback)this.target);
            
            break;
         case 3:
            ((android.mtp.MtpDevice)((kotlin.Pair<?, ?>)this.target).getFirst()).close();
            
            break;
         case 2:
            ((UsbFatVolume)this.target).close();
            
            break;
         case 1:
            ((BaseDevice)this.target).cancelLoggingSync();
            
            break;
         case 0:
            ((MultiLinkRegistration)this.target).close();
            
            
      }
   }
}
