/*
 * Packs one of two deferred calls into a Runnable. The constructor used sets kind, and run uses
 * kind to cast target and argument back and make the matching call, passing code along.
 */
package com.garmin.health.service;

import com.garmin.health.IChannel;

import java.io.Serializable;

public final class DeferredInvocation implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final int code;

    public DeferredInvocation(androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback writer, int code, Serializable data) {
        this.kind = 1;
        this.target = writer;
        this.code = code;
        this.argument = data;
    }

    public DeferredInvocation(AbstractServiceDeviceManager.SyncListenerStub syncListenerStub, IChannel iDevice, int i) {
        this.kind = 0;
        this.target = syncListenerStub;
        this.argument = iDevice;
        this.code = i;
    }

    @Override
    public final void run() {
        // Only kind 0 is the sync-progress call. Any other kind, including the 1 set by the writer
        // constructor, forwards code and argument to the DiagnosticsCallback target. A mismatched
        // target type throws ClassCastException.
        switch (this.kind) {
            case 0:
                AbstractServiceDeviceManager.SyncListenerStub.dispatchProgress((AbstractServiceDeviceManager.SyncListenerStub) this.target, (IChannel) this.argument, this.code);
                return;
            default:
                ((androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback) this.target).onResultReceived(this.code, (Serializable) this.argument);
        }
    }
}
