/*
 * Declares the operations a device link offers for file transfers: reading a file as a stream or a
 * string, listing files, data types and updates, uploading from a stream or a path, and starting,
 * queueing, cancelling and resetting transfers. Most calls take a long transferId that ties
 * progress reports, errors and the final result to one transfer, and many take a timeout in
 * seconds. The stream-based operations can throw IOException.
 */
package com.garmin.health;

import com.garmin.health.usb.UsbError;
import com.garmin.health.usb.UsbFileInfo;
import com.garmin.health.util.DataType;
import com.garmin.health.util.UpdateFile;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Transport used for file transfers with a device.
 */
public interface DeviceTransport {

    InputStream openFileStream(
        int id,
        int region,
        long maxSize,
        int timeoutInSeconds)
            throws IOException;

    List<UsbFileInfo> listFiles(
        DataType dataType,
        long transferId,
        int timeoutInSeconds);

    void reportProgress(
        long transferId,
        Integer percentComplete);

    /**
     * Each error report carries both the Throwable and a UsbError type for the same transfer.
     */
    void reportError(
        long transferId,
        Throwable error,
        UsbError type);

    void onTransferResult(
        long transferId,
        boolean isSuccessful);

    /**
     * requestTransfer, queueRequest, cancelRequest and the upload methods report their outcome
     * only as a boolean.
     */
    boolean requestTransfer(
        int flags,
        boolean isSingleRequest,
        long transferId,
        int timeoutInSeconds);

    boolean queueRequest(
        UsbDeviceStateListener request);

    boolean uploadFile(
        UpdateFile updateFile,
        int id,
        long region,
        InputStream stream,
        long maxSize,
        int timeoutInSeconds)
            throws IOException;

    boolean uploadFileFromPath(
        UpdateFile updateFile,
        int destination,
        long fileSize,
        String path,
        long transferId,
        int timeoutInSeconds);

    String readString(
        int id,
        int region,
        long maxSize,
        int timeoutInSeconds);

    List<DataType> listDataTypes(
        long transferId,
        int timeoutInSeconds);

    void cancelTransfer(
        long transferId);

    boolean cancelRequest(
        UsbDeviceStateListener request);

    void resetTransfer(
        long transferId);

    List<UpdateFile> listUpdates(
        long transferId,
        int timeoutInSeconds);
}
