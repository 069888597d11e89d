/*
 * Receives two device-transfer events: cancelling the transfer with a given UUID, and handling a
 * failed file transfer, each finishing through its continuation argument.
 */
package com.garmin.health;

import java.util.UUID;

public interface DeviceRequestHandler {

    Object cancelTransfer(DeviceInfo device,
            UUID deviceTransferID, b5.d_2<? super Boolean> continuation);

    Object handleTransferFailure(DeviceInfo device, FileMetadata metadata,
            HealthException2 exception, b5.d_2<? super W4.o_2> continuation);
}
