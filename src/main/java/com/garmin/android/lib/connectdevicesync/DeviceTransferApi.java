/*
 * Declares the device transfer operations: two request forms that answer through
 * RemoteFileTransferClient listeners, a send that reports through TransferCallback, and a value
 * encoder. Every transfer method can throw TransferRequestException.
 */
package com.garmin.android.lib.connectdevicesync;

import com.garmin.health.DeviceTransferException;
import com.garmin.health.RemoteFileTransferClient;
import com.garmin.health.TransferRequestException;

public interface DeviceTransferApi {

    void requestData(final String responseType,
                     final String path,
                     final RemoteFileTransferClient.ResponseListener listener) throws TransferRequestException;

    /**
     * Unlike requestData, takes a response id and answers through a FileListener instead of a
     * ResponseListener.
     */
    void requestDataWithId(final String responseType,
                           final String responseEndpoint,
                           final String responseId,
                           final RemoteFileTransferClient.FileListener listener) throws TransferRequestException;

    /**
     * The only method that can also throw DeviceTransferException.
     */
    void sendData(final String businessType,
                  final byte[] data,
                  final TransferCallback callback) throws DeviceTransferException, TransferRequestException;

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
