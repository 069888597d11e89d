/*
 * Answers a device's HSA file-transfer request of a given type with a notification, and handles
 * cancellation by file index.
 */
package com.garmin.health;

import com.garmin.proto.generated.GDIHSAData;

public interface HsaFileTransferHandler {

  GDIHSAData.HSAFileXferNotification handleRequest(CoreDevice device,
                                                   GDIHSAData.HSAFileXferRequest.RequestType requestType) throws Exception;

  void handleCancel(CoreDevice device, int fileIndex);
}
