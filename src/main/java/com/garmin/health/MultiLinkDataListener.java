/*
 * Receives data for one multi-link id and passes it on to every callback in its owner shim that is
 * registered under that id. It reports the service and characteristic UUIDs that were fixed when
 * it was created.
 */
package com.garmin.health;

import java.util.UUID;

class MultiLinkDataListener implements  DataSink {
    final MultiLinkLegacyShim owner;
    final Integer multiLinkId;
    final UUID serviceUuid;
    final UUID characteristicUuid;

    @Override
    public void writeByte(int value) { //nop
    }

    @Override
    public void writeBytes(int len, byte[] data) {
        // The set is read on every call, so callbacks added or removed after subscribing take
        // effect for the next payload. The len argument is ignored and the whole array is passed
        // on.
        for (MultiLinkLegacyShim.CallbackEntry entry : MultiLinkLegacyShim.getCallbacks(owner)) {
            if (entry.multiLinkId.equals(multiLinkId)) {
                entry.callback.onDataReceived(owner, serviceUuid, characteristicUuid, data);
            }
        }
    }

    public MultiLinkDataListener(MultiLinkLegacyShim parent, Integer id, UUID service, UUID characteristic) {
        owner = parent;
        multiLinkId = id;
        serviceUuid = service;
        characteristicUuid = characteristic;
    }
}
