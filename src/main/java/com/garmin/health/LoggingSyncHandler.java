/*
 * Sync transfer that pulls logged health data from a device through an HsaFileUploadHandler and
 * reports combined progress to the sync listener. reportProgress maps the first phase onto 0 to 90
 * percent. The download callback maps the second phase onto 90 to 100, so listeners see one rising
 * scale. Only one data type, FIT_TYPE_42, is advertised. The file, chunk and update operations do
 * no work and return success or null.
 */
package com.garmin.health;

import android.os.Handler;
import android.util.Pair;

import com.garmin.health.internal.InitArgs;
import com.garmin.health.sync.SyncException;
import com.garmin.health.sync.SyncListener;
import com.garmin.health.usb.GarminUsbException;
import com.garmin.health.usb.UsbError;
import com.garmin.health.util.DataType;
import com.garmin.health.util.FileLocation;
import com.garmin.health.util.UpdateFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;

import lombok.SneakyThrows;

public class LoggingSyncHandler extends AbstractSyncTransfer {
    private static final ClassLogger LOGGER = ClassLogger.forClass(LoggingSyncHandler.class);

    private final BinaryFileTransferService syncEngine;
    private final RegisteredDeviceLookup dataStore;
    private final InitArgs initArgs;

    public LoggingSyncHandler(RegisteredDeviceLookup dataStore, InitArgs initArgs, Handler writeHandler, SyncService.FileUpdater fileUpdater, ServiceContracts.FitFileDao fileQuery, ServiceContracts.FallbackResult dataPersister, Supplier<Set<SyncListener>> listeners) {
        super(writeHandler, listeners);
        this.dataStore = dataStore;
        this.initArgs = initArgs;
        this.syncEngine = new HsaFileUploadHandler(initArgs, fileUpdater, fileQuery, dataPersister, dataStore);
    }

    @Override
    public Set<DataType> getDataTypes(long sessionId) {
        // The two FileLocation entries share the Garmin/HSA directory and the C.* pattern, and
        // differ in their FIT and SDK arguments.
        FileLocation[] locations = {
                new FileLocation("Garmin/HSA", "C.*", "FIT", "FIT", "OutputFromUnit"),
                new FileLocation("Garmin/HSA", "C.*", "SDK", "SDK", "OutputFromUnit")};
        com.google.common.base.Preconditions.checkArgument(2 >= 0, "arraySize cannot be negative but was: %s", 2);
        // Capacity works out to 7 (2 + 5), well within int range, so the clamping below leaves it
        // unchanged.
        long capacity = 2 + 5L + 0;
        int initialCapacity = capacity > Integer.MAX_VALUE ? Integer.MAX_VALUE
                : capacity < Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) capacity;
        ArrayList<FileLocation> locationList = new ArrayList<>(initialCapacity);
        Collections.addAll(locationList, locations);
        // The third argument is a hash of the name and the location list, so equal names and
        // locations give equal hashes.
        final DataType fitFileType = new DataType("FIT_TYPE_42", locationList, Objects.hash("FIT_TYPE_42", locationList));
        HashSet<DataType> types = new HashSet<>(1);
        Objects.requireNonNull(fitFileType);
        // A fresh empty set cannot already hold the element, so this duplicate check does not
        // throw here.
        if (!types.add(fitFileType)) {
            throw new IllegalArgumentException("duplicate element: " + fitFileType);
        }
        return Collections.unmodifiableSet(types);
    }

    @Override
    @SneakyThrows
    public boolean sendWithCallback(long sessionId, Consumer<Integer> onProgress) {
        final SyncAudit audit = new SyncAudit(this.initArgs.getAppId(), this.initArgs.getFilesDir());
        // Any failure that ConcurrencyUtils.getFailure returns for the download is wrapped in a
        // SyncException inside a GarminUsbException with SYNC_PROCESSING_FAILED. @SneakyThrows
        // lets a checked exception escape without a throws clause.
        Exception throwable = ConcurrencyUtils.getFailure(syncEngine.startDownload(sessionId,
                integer -> reportSyncProgress(onProgress, sessionId, integer)
        ));
        if (throwable != null) {
            throw new GarminUsbException (new SyncException("Caught Processing Error in Logging Sync, Some New Data May be Available", throwable),UsbError.SYNC_PROCESSING_FAILED);
        }
        return true;
    }

    /**
     * Passes the raw percent to the caller, then maps it onto 90 to 100 for listeners. For
     * example, 50 percent gives round(5.0) = 5, which is reported as 95.
     */
    private void reportSyncProgress(Consumer<Integer> onSyncProgress, long sessionId, Integer percentDone) {
        onSyncProgress.accept(percentDone);
        int value = Math.round(percentDone * 0.10F);
        getListener().onSyncProgress(dataStore.getDeviceByUnitId(sessionId), 90 + value);
    }

    @Override
    public void reportProgress(long sessionId, long percentDone) {
        // Maps the first phase onto 0 to 90. For example, 50 gives round(45.0) = 45, and 100 gives
        // 90, which is where the download phase begins.
        int value = Math.round(percentDone * 0.90F);
        getListener().onSyncProgress(dataStore.getDeviceByUnitId(sessionId), value);
    }

    @Override
    public boolean startSync(long sessionId) {
        // The result is the engine's isPaused state for the session.
        return syncEngine.isPaused(sessionId);
    }

    @Override
    public boolean hasUpdate(long sessionId, UpdateFile update) {
        return false;
    }

    @Override
    public boolean sendFile(long sessionId, Pair<File, Runnable> file) {
        return true;
    }

    @Override
    public boolean sendData(long sessionId, DataType dataType, byte[] buffer) {
        try {
            // Waits on the upload future with get(). Any failure, including interruption, becomes
            // false rather than an exception.
            syncEngine.startUpload(sessionId, buffer).get();
        } catch (Throwable e) {
            return false;
        }
        return true;
    }

    @Override
    public boolean sendChunk(long sessionId, Identifiable data, int chunkSize) {
        return true;
    }

    @Override
    public Pair<Integer, Pair<File, Runnable>> fetchUpdate(long sessionId, UpdateFile fileType) {
        return null;
    }
}
