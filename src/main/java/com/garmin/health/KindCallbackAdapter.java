/*
 * Serves as both an error callback and an id lookup. lookupId always starts a device sync on the
 * captured service, whatever the kind. onError uses kind to complete the captured SettableFuture
 * through either the unpair task or the XML store.
 */
package com.garmin.health;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public final class KindCallbackAdapter implements PairedDeviceDatabase.ErrorCallback, ServiceContracts.IdLookup {
    public final int kind;
    public final Object target;

    public KindCallbackAdapter(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public ListenableFuture lookupId(Long l, String str) {
        // Instances whose target is a SettableFuture fail this cast, so lookupId only works when
        // the target is a BaseHealthDataService.
        return BaseHealthDataService.startDeviceSync((BaseHealthDataService) this.target, l, str);
    }

    @Override
    public void onError(Throwable error) {
        switch (this.kind) {
            case 0:
                AbstractDeviceUnpairTask.completeIgnoringError((SettableFuture) this.target, error);
                return;
            default:
                DeviceDatabaseSetupDelegate.completeOnError((SettableFuture) this.target, error);
                return;
        }
    }
}
