/*
 * Adapts an agent's listener calls to the ServiceCallback held by a ServiceListenerBridge,
 * forwarding data and close events only when the id passed equals the bridge's feature code.
 */
package com.garmin.health;

class HandleFilteredListener implements DataSink {
    final ServiceListenerBridge bridge;

    @Override
    public void writeBytes(int i, byte[] data) {
        ServiceListenerBridge serviceListenerBridge = this.bridge;
        if (i == serviceListenerBridge.feature.code) {
            serviceListenerBridge.callback.onData(serviceListenerBridge.feature, data);
        }
    }

    /**
     * A matching id signals a close; other ids are ignored.
     */
    @Override
    public void writeByte(int i) {
        ServiceListenerBridge serviceListenerBridge = this.bridge;
        if (i == serviceListenerBridge.feature.code) {
            serviceListenerBridge.callback.onClosed(serviceListenerBridge.feature);
        }
    }

    public HandleFilteredListener(ServiceListenerBridge serviceListenerBridge) {
        this.bridge = serviceListenerBridge;
    }
}
