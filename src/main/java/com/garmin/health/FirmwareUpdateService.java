/*
 * Declares calls for device registration, file upload, fetch, update and delete, config retrieval
 * and firmware-update checks. Each takes a continuation typed for its response and returns Object.
 * DefaultArguments.checkDeviceFirmwareUpdate$default fills omitted optional arguments from a bit
 * mask before calling the service.
 */
package com.garmin.health;

import java.util.List;

public interface FirmwareUpdateService {
    Object registerDevice(long unitId, long registrationId, String deviceName, String token, Continuation2<? super ApiResponse> continuation);

    Object unregisterDevice(long unitId, String token, Continuation2<? super ApiResponse> continuation);

    Object uploadFile(long unitId, String fileName, ByteSource source, String fileType, List<BytesUuidPair<String, String>> headers, boolean compressed, String token, Continuation2<? super ApiResponse> continuation);

    Object fetchConfig(long unitId, String name, String token, Continuation2<? super ApiResponse> continuation);

    Object checkDeviceFirmwareUpdate(long unitId, byte[] deviceData, boolean force, boolean verbose, String filter, Continuation2<? super CheckDeviceFirmwareUpdateResponse> continuation) throws SoftwareUpdateException;

    Object deleteFile(long unitId, String name, String token, Continuation2<? super ApiResponse> continuation);

    Object updateFile(long unitId, String name, String token, Continuation2<? super ApiResponse> continuation);

    ServerEnvironment getSession();

    public static final class DefaultArguments {
        /**
         * Bits 4, 8 and 16 of mask stand for force, verbose and filter: a set bit replaces the
         * passed value with false, false or null. For example, mask 12 resets force and verbose
         * and keeps filter. A non-null handler is refused with UnsupportedOperationException.
         */
        public static Object checkDeviceFirmwareUpdate$default(FirmwareUpdateService service, long unitId, byte[] deviceData, boolean force, boolean verbose, String filter, Continuation2 continuation, int mask, Object handler) throws SoftwareUpdateException {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkDeviceFirmwareUpdate");
            } else {
                if ((mask & 4) != 0) {
                    force = false;
                }
                if ((mask & 8) != 0) {
                    verbose = false;
                }
                if ((mask & 16) != 0) {
                    filter = null;
                }
                return service.checkDeviceFirmwareUpdate(unitId, deviceData, force, verbose, filter, continuation);
            }
        }
    }
}
