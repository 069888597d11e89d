/*
 * Declares operations on files held by a device, such as listing, creating, checking status,
 * deleting, archiving and reading content. The Object-returning methods report their outcome
 * through an Async.Callback. The TaskHandle-returning methods start a task and return a handle to
 * it. DefaultImpls supplies a static helper that calls listFiles with a null filter when the
 * caller left it out.
 */
package com.garmin.health;

import com.garmin.proto.generated.GDICore;

import java.util.Collection;
import java.util.UUID;

public interface DeviceFileService extends DataPoint {
    /**
     * The outcome is delivered to the callback as a ListFilesResult. The returned Object is
     * whatever the implementation hands back.
     */
    Object listFiles(FilterOptions filter, Async.Callback<? super ListFilesResult> $completion);

    /**
     * The file is created on the device identified by uuid. Unlike the callback methods, the
     * caller gets a TaskHandle.
     */
    TaskHandle createFile(
        UUID uuid,
        String fileName,
        int dataType,
        FileOptions transferOptions,
        boolean replaceExisting
    );

    Object getFileStatus(UUID uuid, Async.Callback<? super ErrorTypes.NoResult> $completion);

    Object deleteFileById(
        UUID uuid,
        Integer fileId,
        Async.Callback<? super ErrorTypes.NoResult> $completion
    );

    Object deleteFiles(
        UUID uuid,
        Collection<UUID> fileUuids,
        Async.Callback<? super ErrorTypes.NoResult> $completion
    );

    TaskHandle createFileForDevice(
        UUID partNumber,
        String serialNumber,
        int dataType,
        FileOptions transferOptions,
        boolean replaceExisting
    );

    Object archiveFile(UUID uuid, Async.Callback<? super ErrorTypes.NoResult> $completion);

    Object archiveFiles(
        UUID partIds,
        Collection<UUID> fileUuids,
        Async.Callback<? super ErrorTypes.NoResult> $completion
    );

    GDICore.FeatureCapabilitiesResponse getFileTransferCapabilities();

    /**
     * Reads contentLength bytes from startOffset and pushes them into the given ByteSink. The
     * partially flag is passed through to the implementation.
     */
    TaskHandle createFileOfType(
        UUID fileId,
        int dataType,
        long startOffset,
        long contentLength,
        ByteSink consumer,
        boolean partially
    );

    /**
     * Static helpers for calls made without the optional arguments.
     */
    final class DefaultImpls {
        /** Calls listFiles, passing a null filter when bit 0 of the mask is set. */
        public static Object listFiles$default(
            DeviceFileService service,
            FilterOptions filter,
            Async.Callback completion,
            int mask,
            Object superCall
        ) {
            // A non-null superCall is always refused with UnsupportedOperationException.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: listFiles");
            }
            // Bit 0 of mask marks the filter as omitted. For example, mask 1 passes null whatever
            // filter holds, while mask 0 passes filter as given.
            return service.listFiles((mask & 1) != 0 ? null : filter, completion);
        }
    }
}
