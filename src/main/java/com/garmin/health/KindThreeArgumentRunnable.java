/*
 * Bundles a three-argument call into a Runnable, with kind selecting one of five handlers. The
 * handlers report a connection failure, queue a task, run a deferred real-time write, deliver
 * multi-link data, or start a persistent BLE connection. value1 and value2 are cast to the chosen
 * handler's types.
 */
package com.garmin.health;

import com.garmin.health.bluetooth.FailureCode;

import java.util.HashSet;
import java.util.UUID;

public final class KindThreeArgumentRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value1;
    public final Object value2;

    public KindThreeArgumentRunnable(Object obj, Object obj2, Object obj3, int kind) {
        this.kind = kind;
        this.target = obj;
        this.value1 = obj2;
        this.value2 = obj3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AbstractDeviceManagerDelegate.ConnectionStateNotifier.notifyConnectFailed((DeviceConnectionStateListener) this.target, (LoggingDevice) this.value1, (FailureCode) this.value2);
                return;
            case 1:
                // The field holds the same HashSet reference that was passed in, so changes made
                // to that set before the runnable runs are seen by the enqueue.
                RealTimeDataBridge.enqueue((RealTimeDataBridge) this.target, (String) this.value1, (HashSet) this.value2);
                return;
            case 2:
                RealTimeSubscriber.runDeferredWrite((RealTimeSubscriber) this.target, (UUID) this.value1, (byte[]) this.value2);
                return;
            case 3:
                // For kind 3 the first two slots hold the sink and then the agent, so the owner
                // object comes second here rather than first.
                MultiLinkServiceAgentImpl.deliverData((DataSink) this.target, (MultiLinkServiceAgentImpl) this.value1, (byte[]) this.value2);
                return;
            default:
                BleConnectionManager.startPersistent((BleConnectionManager) this.target, (String) this.value1, (ClientConfiguration) this.value2);
                return;
        }
    }
}
