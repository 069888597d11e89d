/*
 * Packages one deferred operation on a stored target as a Runnable. The kind, fixed at
 * construction, selects which static helper or instance method run() invokes and how the target is
 * cast.
 */
package com.garmin.health;

public final class DeferredTargetAction implements Runnable
{
    public final int kind;
    public final Object target;
    
    public DeferredTargetAction(final Object target, final int kind) {
    	this.kind = kind;
    	this.target = target;
    }
    
    @Override
    public final void run() {
        switch(this.kind) {
            // Kinds outside 0 to 4 land here. A target of the wrong type for its kind throws
            // ClassCastException only when run() executes, not at construction.
            default: {
                ConcurrencyUtils.completeFutureWithNull((com.google.common.util.concurrent.SettableFuture)this.target);
                break;
            }
            case 0: {
                AbstractGarminHealthService.ServiceStub.runDeferred((AbstractGarminHealthService.ServiceStub)this.target);
                break;
            }
            case 1: {
                FutureUtils.RemoteCallback.notifyListeners((FutureUtils.RemoteCallback)this.target);
                break;
            }
            case 2: {
                PhoneCallListener.INSTANCE.postIncomingCallNotification((String)this.target);
                break;
            }
            case 3: {
                DeviceSyncManager.disposeDevice((LoggingDevice)this.target);
                break;
            }
            case 4: {
                ((AbstractDeviceUnpairTask)this.target).runUnpairAction();
                break;
            }
        }
    }
}
