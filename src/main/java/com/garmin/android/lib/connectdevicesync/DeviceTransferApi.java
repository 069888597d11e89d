/*
 * Declares the device transfer operations: two request forms that answer through
 * RemoteFileTransferClient listeners, a send that reports through TransferCallback, and a value
 * encoder. Every transfer method can throw DeviceSyncException.
 */
package com.garmin.android.lib.connectdevicesync;

import com.garmin.health.ServiceUnavailableException;
import com.garmin.health.RemoteFileTransferClient;
import com.garmin.health.DeviceSyncException;

public interface DeviceTransferApi {

    void requestData(final String responseType,
                     final String path,
                     final RemoteFileTransferClient.ResponseListener listener) throws DeviceSyncException;

    /**
     * Unlike requestData, takes a response id and answers through a FileListener instead of a
     * ResponseListener.
     */
    void requestDataWithId(final String responseType,
                           final String responseEndpoint,
                           final String responseId,
                           final RemoteFileTransferClient.FileListener listener) throws DeviceSyncException;

    /**
     * The only method that can also throw ServiceUnavailableException.
     */
    void sendData(final String businessType,
                  final byte[] data,
                  final TransferCallback callback) throws ServiceUnavailableException, DeviceSyncException;

    /**
     * Callback for {@link DeviceTransferApi#sendData(String, byte[], TransferCallback)}.
     */
    interface TransferCallback {

        void onStatus(final String message);

        void onFilesReceived(final String[] filePaths,
                             final long[] fileSizes,
                             final byte[] statusCodes,
                             final byte[] transferTypes);
    }

    String encodeValue(String typeName, byte value);
}
