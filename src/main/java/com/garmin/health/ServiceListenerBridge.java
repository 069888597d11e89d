/*
 * Serves as the transform step in registerListener: once registration yields an agent, attaches a
 * HandleFilteredListener wrapping this bridge so the ServiceCallback receives that feature's
 * events, then completes with null.
 */
package com.garmin.health;

class ServiceListenerBridge implements com.google.common.base.Function<ServiceHandle, Void> {
    final MultiLinkCommunicator communicator;
    final DeviceFeature feature;
    final MultiLinkCommunicator.ServiceCallback callback;

    @Override
    public Void apply(ServiceHandle serviceHandle) {
        // A null agent gets no listener.
        if (serviceHandle != null) {
            serviceHandle.setCallback(new HandleFilteredListener(this));
        }
        return null;
    }

    public ServiceListenerBridge(MultiLinkCommunicator multiLinkCommunicator, DeviceFeature deviceFeature, MultiLinkCommunicator.ServiceCallback serviceCallback) {
        this.communicator = multiLinkCommunicator;
        this.feature = deviceFeature;
        this.callback = serviceCallback;
    }
}
