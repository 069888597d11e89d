/*
 * Declares how a caller sends a file, given as a File, a byte array or a TransferDataSource, to a device
 * identified by UUID, and how it fetches a device's status. Every operation takes a Continuation
 * typed for its result and returns a plain Object. SendFileDefaults holds static
 * forwarders that also take a bit mask and a superCall argument. They reject any non-null
 * superCall, replace the callback with null when bit 3 of the mask is set, and pass every other
 * argument through unchanged.
 */
package com.garmin.health;

import java.io.File;
import java.util.UUID;

public interface DeviceFileTransfer {

    /**
     * Sends a file to a device.
     *
     * @param deviceId           - The UUID of the device to send the file to.
     * @param filename           - The filename on the device.
     * @param dataSource         - The file data as a data source.
     * @param callback           - The HealthEventListener; may be null.
     * @param completionCallable - The continuation receiving the TransferResult.
     * @throws TransferException
     */
    Object sendFileToDeviceWithResult(UUID deviceId, String filename, TransferDataSource dataSource, HealthEventListener callback, kotlin.coroutines.Continuation<? super TransferResult> completionCallable) throws TransferException;

    /**
     * Same shape as the send methods, but the completion is typed for Unit and no
     * TransferException is declared.
     */
    Object fetchDeviceStatus(UUID deviceId, kotlin.coroutines.Continuation<? super kotlin.Unit> completionCallable);

    final class SendFileDefaults {
        // Bit 3 of the mask marks the callback argument as omitted, so it defaults to null.
        public static Object sendFileToDeviceFromBytesDefaults(DeviceFileTransfer deviceFileTransfer, UUID deviceId, String filename, byte[] bytes, HealthEventListener callback, kotlin.coroutines.Continuation completion, int defaultsMask, Object superCall) throws TransferException {
            // Any non-null superCall throws before the instance method is called, so nothing is
            // sent.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendFileToDevice");
            }

            // Only bit 3 is tested: a mask of 8 or 9 drops the callback, while a mask of 7 keeps
            // it. The completion is never defaulted.
            return deviceFileTransfer.sendFileToDevice(deviceId, filename, bytes, (defaultsMask & 8) != 0 ? null : callback, completion);
        }

        /**
         * Same rules as the byte-array helper, forwarding to the File overload.
         */
        public static Object sendFileToDeviceFromFileDefaults(DeviceFileTransfer deviceFileTransfer, UUID deviceId, String filename, File file, HealthEventListener callback, kotlin.coroutines.Continuation completion, int defaultsMask, Object superCall) throws TransferException {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendFileToDevice");
            } else {
                return deviceFileTransfer.sendFileToDevice(deviceId, filename, file, (defaultsMask & 8) != 0 ? null : callback, completion);
            }
        }

        /**
         * Forwards to the TransferDataSource overload, whose completion takes a Boolean.
         */
        public static Object sendFileToDeviceDefaults(DeviceFileTransfer deviceFileTransfer, UUID deviceId, String filename, TransferDataSource dataSource, HealthEventListener callback, kotlin.coroutines.Continuation completion, int defaultsMask, Object superCall) throws TransferException {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendFileToDevice");
            } else {
                return deviceFileTransfer.sendFileToDevice(deviceId, filename, dataSource, (defaultsMask & 8) != 0 ? null : callback, completion);
            }
        }


        /**
         * The only helper that reaches sendFileToDeviceWithResult, whose completion is typed for
         * TransferResult rather than Boolean.
         */
        public static Object sendFileToDeviceWithResultDefaults(DeviceFileTransfer deviceFileTransfer, UUID deviceId, String filename, TransferDataSource dataSource, HealthEventListener callback, kotlin.coroutines.Continuation completion, int defaultsMask, Object superCall) throws TransferException {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendFileToDeviceWithResult");
            } else {
                return deviceFileTransfer.sendFileToDeviceWithResult(deviceId, filename, dataSource, (defaultsMask & 8) != 0 ? null : callback, completion);
            }
        }

    }
    /**
     * The File overload. A caller passing a null literal as the third argument must cast it,
     * because the File, byte[] and TransferDataSource overloads would otherwise be ambiguous.
     */
    Object sendFileToDevice(UUID deviceId, String filename, File file, HealthEventListener callback, kotlin.coroutines.Continuation<? super Boolean> completionCallable) throws TransferException;

    /**
     * Sends a file to a device.
     *
     * @param deviceId           - The UUID of the device to send the file to.
     * @param filename           - The filename on the device.
     * @param bytes              - The file data as a byte array.
     * @param callback           - The HealthEventListener; may be null.
     * @param completionCallable - The continuation receiving the Boolean result.
     * @throws TransferException
     */
    Object sendFileToDevice(UUID deviceId, String filename, byte[] bytes, HealthEventListener callback, kotlin.coroutines.Continuation<? super Boolean> completionCallable) throws TransferException;

    /**
     * Sends a file to a device.
     *
     * @param deviceId           - The UUID of the device to send the file to.
     * @param filename           - The filename on the device.
     * @param dataSource         - The file data as a data source.
     * @param callback           - The HealthEventListener; may be null.
     * @param completionCallable - The continuation receiving the Boolean result.
     * @throws TransferException
     */
    Object sendFileToDevice(UUID deviceId, String filename, TransferDataSource dataSource, HealthEventListener callback, kotlin.coroutines.Continuation<? super Boolean> completionCallable) throws TransferException;



}
