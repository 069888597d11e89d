/*
 * A source of per-device handlers that ConnectionProxy asks for each connected device: the
 * protobuf service handlers and the record sinks for the device's messages.
 */
package com.garmin.health;

import java.util.List;

public interface DeviceHandlerFactory {
    List<ProtobufServiceHandler> createProtobufHandlers(DeviceInfo deviceInfo);

    List<GfdiConnectionHandler> createDataHandlers(DeviceInfo deviceInfo);
}
