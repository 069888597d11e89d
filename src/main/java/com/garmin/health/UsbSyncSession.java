/*
 * Runs one USB sync for a single device id and keeps that device's current USB id in a shared
 * future. Connection callbacks from the transport complete, fail or replace the future, and every
 * transport call in the sync blocks on it first. start runs runSync, which does these steps in
 * order: merge all registered transfers into one CompositeSyncTransfer, queue this object with the
 * transport, list the device's files and accepted updates, download each file and hand it to the
 * composite, upload the staged updates, then let the composite process the data while a weighted
 * UsbSyncProgress is reported. Any failure still runs processing, marks the progress failed and
 * reaches the transport through reportError. TransportWrapper retries transport calls that return
 * null, and CompositeSyncTransfer sends each transfer call only to the child transfers that
 * claimed the data type or update.
 */
package com.garmin.health;

import android.os.Handler;
import android.util.Pair;

import com.garmin.health.internal.InitArgs;
import com.garmin.health.sync.SyncException;
import com.garmin.health.usb.ConnectionStateMap;
import com.garmin.health.usb.GarminUsbException;
import com.garmin.health.usb.UsbError;
import com.garmin.health.usb.UsbFileInfo;
import com.garmin.health.util.DataType;
import com.garmin.health.util.UpdateFile;
import com.google.common.util.concurrent.SettableFuture;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static java.util.stream.Collectors.toList;
import static java.util.stream.Collectors.toSet;

/**
 * Subscribers handle general USB connection lifecycle events for a given transfer ID. It runs a full USB sync
 * process for a valid transfer request. Connected devices are tracked via their USB ID.
 */
public class UsbSyncSession implements UsbDeviceStateListener {
    private static final ClassLogger logger = ClassLogger.forClass(UsbSyncSession.class);
    /**
     * Step names are the keys shared by addStep in runSync and every reportProgress call. DOWNLOAD
     * and UPLOAD are added only when files or updates exist, and only then do the loops that
     * report under them run.
     */
    protected static final String DOWNLOAD_STEP = "DOWNLOAD";
    protected static final String UPLOAD_STEP = "UPLOAD";
    protected static final String PROCESSING_STEP = "PROCESSING";

    /**
     * Holds the device's current USB id. Sync calls block on usbIdFuture.get().get() before each
     * transport call. onDeviceStateChanged (reconnected) and onConnectionStateChanged (registered)
     * complete the future with an id, while onDeviceAttached (disconnected) and onDeviceDetached (no
     * reconnect will occur) fail it so that a blocked call ends with
     * ExecutionException. Because the reference itself is swapped, each read fetches the latest
     * future.
     */
    protected final AtomicReference<SettableFuture<Integer>> usbIdFuture = new AtomicReference<>(SettableFuture.create());

    /**
     * This live set is shared with the composite built in runSync, which keeps the same reference.
     * Copy-on-write iteration means addTransfer or removeTransfer during a sync never disturbs a
     * loop in progress: each loop sees the set as it was when it began.
     */
    private final Set<AbstractSyncTransfer> transfers = new CopyOnWriteArraySet<>();
    /**
     * Package-scoped device id this subscriber serves; each connection callback compares its
     * device id against it and ignores other devices.
     */
    protected final long transferId;
    protected final DeviceTransport transport;
    protected final RegisteredDeviceLookup provider;
    protected final long appId;
    protected final File filesDir;
    /**
     * Used only as an argument when building the CompositeSyncTransfer for each sync.
     */
    private final Handler handler;

    public UsbSyncSession(long transferId, DeviceTransport transport, RegisteredDeviceLookup provider, InitArgs args,
                      Handler handler) {
        this.transferId = transferId;
        this.transport = transport;
        this.provider = provider;
        this.appId = args.getAppId();
        this.filesDir = args.getFilesDir();
        this.handler = handler;
    }

    /**
     * Returns the length of the staged file of an update entry.
     *
     * @param delegates the update entry holding the staged file
     * @return the length of the staged file
     */
    public static long fileLength(Pair<Integer, Pair<File, Runnable>> delegates) {
        // Reads the staged File's current length from disk, and a missing file gives 0. It serves
        // as the summing function for the UPLOAD step's maximum.
        return delegates.second.first.length();
    }

    public boolean addTransfer(AbstractSyncTransfer transfer) {
        // Returns false for a transfer that is already present, because the set ignores
        // duplicates.
        return transfers.add(transfer);
    }

    public boolean removeTransfer(AbstractSyncTransfer transfer) {
        return transfers.remove(transfer);
    }

    @Override
    public synchronized boolean onDeviceDetached(long packageScopedDeviceId, int usbId) {
        // Calls for other device ids are ignored but still answered with true.
        if (transferId == packageScopedDeviceId) {
            SettableFuture<Integer> future = getSettableFuture(usbId);
            // Fails the future so that a sync thread blocked on the USB id gets an
            // ExecutionException. Guava's setException has no effect on a future that is already
            // done. When usbId is positive, getSettableFuture first replaces a done future, so
            // later waits fail too.
            future.setException(
                    new RuntimeException("Partner app reported that a device reconnection will not occur, " +
                            "cancelling sync."));
        }
        return true;
    }

    @Override
    public synchronized boolean isConnected() {
        logger.info("USB Delegate has disconnected permanently, cancelling all syncs.");
        // Passes -1 as the USB id, so getSettableFuture never swaps the future and only the
        // current one is failed if it is still pending.
        return onDeviceDetached(transferId, -1);
    }

    private void runSync() throws GarminUsbException, InterruptedException, ExecutionException {
        // Create a composite sync transfer from all registered transfers.
        AbstractSyncTransfer transfer = createComposite(transfers);

        // This object is the UsbDeviceStateListener queued with the transport, and the finally block
        // below passes it to cancelRequest.
        UsbDeviceStateListener request = this;
        // Register transfer request and start the sync process.
        transport.queueRequest(request);
        // Restarts the child transfers through the composite. The result is checked only after the
        // progress builder exists, and false ends the sync with SYNC_INITIALIZATION_FAILED before
        // any file is listed.
        boolean syncInitStatus = transfer.restartSync(transferId);

        // The builder gets a TransportWrapper around the transport, while the listing, download
        // and upload calls in this method use transport directly.
        UsbSyncProgress.Builder progressBuilder = UsbSyncProgress.builder(
                new TransportWrapper(transport), transferId);

        if (!syncInitStatus) {
            throw new GarminUsbException("Sync initialization failed. Check logs for additional details.",
                    UsbError.SYNC_INITIALIZATION_FAILED);
        }

        // Get a list of all files that can be transferred by the host.
        List<UsbFileInfo> usbFilesList = collectFiles(transport, transfer);
        // With no files, the DOWNLOAD step is left out entirely. Otherwise its maximum is the
        // total byte size: files of 1000 and 3000 bytes give 4000, which the per-file reports in
        // downloadFiles add up to.
        if (!usbFilesList.isEmpty()) {
            // The sum of all file lengths determines how much data we need to transfer.
            int downloadProgressMax = usbFilesList.stream().mapToInt(UsbFileInfo::getSize).sum();

            progressBuilder = progressBuilder.addStep(
                    DOWNLOAD_STEP,
                    UsbSyncProgress.ProgressType.CUMULATIVE,
                    5,
                    downloadProgressMax);
        }

        // Each entry holds a version number and a staged local file with its Runnable. Updates
        // that no child could stage are already left out.
        Map<UpdateFile, Pair<Integer, Pair<File, Runnable>>> usbUpdatesMap = collectUpdates(transport, transfer);
        if (!usbUpdatesMap.isEmpty()) {
            // Summed as long and cast to int for addStep. Staged files of 2048 and 512 bytes give
            // a maximum of 2560, matching the per-file reports made in uploadFile.
            long uploadProgressMax = usbUpdatesMap.values().stream().mapToLong(UsbSyncSession::fileLength).sum();

            progressBuilder = progressBuilder.addStep(
                    UPLOAD_STEP,
                    UsbSyncProgress.ProgressType.CUMULATIVE,
                    5,
                    (int) uploadProgressMax);
        }

        // Add data processing as the final step to finish.
        progressBuilder = progressBuilder.addStep(PROCESSING_STEP, UsbSyncProgress.ProgressType.UPDATED,
                1, 100);

        // PROCESSING is always the last step, with a fixed maximum of 100 fed by the composite's
        // percentage callbacks.
        UsbSyncProgress progress = progressBuilder.build();

        try {
            // Downloads run before uploads, and processing runs only after both. An exception from
            // either skips the rest of this block and goes to handleTransferError.
            downloadFiles(usbFilesList, transport, transfer, progress);

            uploadFiles(usbUpdatesMap, transport, transfer, progress);

            // Process all data collected during the sync.
            transfer.transferWithCallback(transferId, (processProgress) ->
                    reportProcessing(progress, processProgress));
            // Report that the sync was successful.
            progress.succeed();
        } catch (Exception exception) {
            // handleTransferError always throws, so this catch ends with a SyncException carrying
            // the original failure and propagating to start.
            handleTransferError(exception, progress, transfer);
        } finally {
            // Runs whether the transfer phase succeeded or failed.
            transport.cancelRequest(request);
        }
    }

    public void start() {
        try {
            runSync();
        }
        catch (Throwable throwable) {
            // Anything that is not already a GarminUsbException is wrapped with reason OTHER,
            // including checked exceptions thrown through rethrow, so reportError always receives
            // a reason.
            GarminUsbException throwableStatus = (throwable instanceof GarminUsbException) ?
                    (GarminUsbException)throwable : new GarminUsbException(throwable, UsbError.OTHER);
            transport.reportError(transferId, throwableStatus, throwableStatus.getReason());
        }
    }

    private static void reportProcessing(UsbSyncProgress progress, int percent) {
        // Receives the composite's combined percentage, computed in reportCombined, as the new
        // PROCESSING value.
        progress.reportProgress(PROCESSING_STEP, percent);
    }

    /**
     * Lists the updates the device accepts, keeps those the composite transfer has, and stages a file
     * for each of them.
     *
     * @param delegate the USB delegate interface that lists the device's updates.
     * @param composite a reference to the composite transfer that stages the update files.
     * @return a mapping of update files to their staged file information.
     */
    private Map<UpdateFile, Pair<Integer, Pair<File,Runnable>>> collectUpdates(
            DeviceTransport delegate, AbstractSyncTransfer composite) throws InterruptedException, ExecutionException {
        Map<UpdateFile, Pair<Integer, Pair<File,Runnable>>> usbUpdatesMap = new HashMap<>();
        // Blocks until the USB id future is completed. The composite's hasUpdate also records
        // which child transfers own each update, and fetchUpdate later looks that record up.
        ArrayList<UpdateFile> updateFiles = new ArrayList<>(
                delegate.listUpdates(transferId, usbIdFuture.get().get())
                        .stream().filter((update) -> composite.hasUpdate(transferId, update))
                        .collect(toList()));
        // Stage each update and report the size of its file to the transfer.
        runChecked(UsbError.FILE_ENUMERATION_ERROR, () -> {
            // Any exception from staging or from chunk reporting stops the loop and surfaces as a
            // GarminUsbException with FILE_ENUMERATION_ERROR, so the map is never returned in that
            // case.
            for (UpdateFile target : updateFiles) {
                Pair<Integer, Pair<File, Runnable>> fileStatus = composite.prepareUpdate(transferId, target);
                // No child could stage this update, so it is left out of both the upload and the
                // UPLOAD step size.
                if (fileStatus == null) {
                    continue;
                }

                usbUpdatesMap.put(target, fileStatus);

                // The length is cast to int. An empty staged file is still kept for upload, but no
                // chunk size is reported for it.
                final int fileLength = (int) fileStatus.second.first.length();
                if (fileLength > 0) {
                    composite.transferChunk(transferId, target, fileLength);
                }
            }
            return null;
        });
        return usbUpdatesMap;
    }

    /**
     * Queries the transport and the composite transfer for data types, keeps those the transfer supports
     * and lists the files of each of them over USB.
     *
     * @param transport the source delegate that is providing files for this sync operation.
     * @param composite an instance that packages transfer methods that are provided by a transfer.
     * @return a list of files that are available for download.
     */
    private List<UsbFileInfo> collectFiles(DeviceTransport transport, AbstractSyncTransfer composite)
            throws InterruptedException, ExecutionException {
        List<UsbFileInfo> transferFiles = new ArrayList<>();
        // The candidate types are the union of what the device lists and what the children
        // declare. The composite's getDataTypes also registers each child for its own types.
        final Set<DataType> allDataTypes = new HashSet<>(transport.listDataTypes(
                transferId, usbIdFuture.get().get()));
        allDataTypes.addAll(composite.getDataTypes(transferId));
        // The composite's supportsDataType records every supporting child in its provider map and
        // returns false when none supports the type, which drops the type here. These records must
        // exist before data and chunks are sent, because the composite's sendData and sendChunk
        // look them up and refuse unknown types.
        Set<DataType> dataTypes = allDataTypes.stream()
                .filter((type) -> composite.supportsDataType(transferId, type)).collect(toSet());
        runChecked(UsbError.FILE_ENUMERATION_ERROR, () -> {
            for (DataType dataType : dataTypes) {
                // The USB id is read again for each type, so a reconnection between types is
                // picked up. A null listing means the type contributes no files.
                Collection<UsbFileInfo> files = transport.listFiles(dataType, transferId, usbIdFuture.get().get());
                if (files == null) {
                    continue;
                }
                transferFiles.addAll(files);
                // Reports the total byte size per type. For example, files of 300 and 700 bytes
                // report 1000 for their type.
                int dataTypeSize = files.stream().mapToInt(UsbFileInfo::getSize).sum();
                composite.transferChunk(transferId, dataType, dataTypeSize);
            }
            return null;
        });
        return transferFiles;
    }

    private void uploadFiles(Map<UpdateFile, Pair<Integer, Pair<File,Runnable>>> usbUpdatesMap,
                            DeviceTransport delegate, AbstractSyncTransfer composite, UsbSyncProgress progress) {
        // Failures are collected rather than thrown, so one failing update does not stop the
        // others from uploading.
        final List<Throwable> errors = new ArrayList<>();
        for (Map.Entry<UpdateFile, Pair<Integer, Pair<File, Runnable>>> update: usbUpdatesMap.entrySet()) {
            try {
                final File binary = update.getValue().second.first;
                runChecked(UsbError.FILE_TRANSFER_FAILED, () -> uploadFile(delegate, update, binary, progress, composite));
            } catch (Throwable t) {
                // Each failure adds two entries: the wrapped cause and an exception naming the
                // part number.
                errors.add(t);
                errors.add(new GarminUsbException("Error uploading file [" + update.getKey().getPartNumber() + "]", UsbError.FILE_UPLOAD_ERROR));
            }
        }
        if (errors.size() > 0) {
            // All collected errors travel as suppressed exceptions of one FILE_UPLOAD_ERROR, which
            // is thrown unchecked through rethrow and reaches handleTransferError.
            final GarminUsbException e = new GarminUsbException("Errors occurred during file uploads, individual errors have been suppressed", UsbError.FILE_UPLOAD_ERROR);
            for (Throwable t : errors) {
                e.addSuppressed(t);
            }
            throw rethrow(e);
        }
    }

    private Object uploadFile(DeviceTransport delegate, Map.Entry<UpdateFile, Pair<Integer, Pair<File, Runnable>>> update, File binary, UsbSyncProgress progress, AbstractSyncTransfer composite)
            throws InterruptedException, ExecutionException {
        // Uploads from the staged file's absolute path, using the entry's version number and the
        // file's current length. A false result becomes an exception, so uploadFiles records this
        // entry as failed.
        if (!delegate.uploadFileFromPath(update.getKey(), update.getValue().first, binary.length(), binary.getAbsolutePath(), transferId, usbIdFuture.get().get())) {
            throw new IllegalStateException("File transfer did not complete as expected..");
        }
        // Adds the full file length to the cumulative UPLOAD step, but only after the device has
        // accepted the file.
        progress.reportProgress(UPLOAD_STEP, (int) binary.length());
        logger.debug("Successful File Upload [description=%s]", update.getKey().getPartNumber());

        // Passes the staged file and its Runnable back through the composite transfer, and a false
        // result counts as a failure of this entry.
        if (!composite.transferFile(transferId, update.getValue().second)) {
            throw new IllegalStateException("File could not be deleted after successful transfer");
        }
        return null;
    }

    /**
     * Loops through the given files and downloads each file to a local path. If no path is returned,
     * the file is not persisted. Otherwise, the file is read and handed to the transfer. Every file
     * is then deleted from the USB host.
     *
     * @param transferFiles the files that were reported from the listing request.
     * @param transport the source transport that provides access to device files.
     * @param composite the target Transfer delegate for data processing.
     * @param progress the progress that download steps are reported to.
     */
    private void downloadFiles(List<UsbFileInfo> transferFiles, DeviceTransport transport,
                               AbstractSyncTransfer composite, UsbSyncProgress progress) {
        // Files are handled one at a time in listing order. A runChecked failure at any step stops
        // the loop, so the remaining files are neither downloaded nor deleted.
        for (UsbFileInfo fileInfo : transferFiles) {
            // Get the file binary for USB into local file data.
            AtomicReference<String> stringInfo = new AtomicReference<>(null);
            // The result leaves the lambda through an AtomicReference, because locals captured by
            // a lambda must be effectively final.
            runChecked(UsbError.FILE_TRANSFER_FAILED, () -> {
                // Passes the listed byte size as the second argument. The returned string is used
                // below as a local file path, and null means nothing was written.
                stringInfo.set(transport.readString(
                        fileInfo.getId(), fileInfo.getSize(), transferId, usbIdFuture.get().get()));
                return null;
            });

            // A null path skips progress and persistence, but the file is still deleted from the
            // device at the end of the loop body.
            if (stringInfo.get() == null) {
                logger.error("HSA file transferred over USB was null or empty..");
            } else {
                progress.reportProgress(DOWNLOAD_STEP, fileInfo.getSize());
                logger.debug(
                        "Successful File Download [description=%s, size=%d]",
                        fileInfo.getName(),
                        fileInfo.getSize());

                // Data processed after download from USB should be persisted
                runChecked(UsbError.DATA_PERSISTENCE_ERROR, () -> {
                    final File file = new File(stringInfo.get());
                    if (!file.exists()) {
                        throw new IllegalStateException("File created by reading USB device does not exist...");
                    }
                    byte[] data;
                    // The buffer is presized to the file's length, so copying a complete file
                    // needs no regrowth.
                    try (ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length())) {
                        try (InputStream inputStream = new FileInputStream(file)) {
                            // Copies in 8192-byte blocks. A 10000-byte file is read as 8192 and
                            // then 1808 bytes, after which read returns -1 and the loop ends.
                            byte[] buffer = new byte[8192];
                            int read;
                            while ((read = inputStream.read(buffer)) != -1) {
                                out.write(buffer, 0, read);
                            }
                        } catch (IOException e) {
                            // Read failures are rethrown unchecked, so runChecked reports them
                            // with DATA_PERSISTENCE_ERROR.
                            throw new RuntimeException(e);
                        }
                        data = out.toByteArray();

                        // Checks that the path still names a regular file and that the bytes read
                        // equal the file's length, so a file that changed or was cut short during
                        // the copy is rejected.
                        if (!file.isFile()) {
                            throw new FileNotFoundException(file.toString());
                        }

                        if (file.length() != data.length) {
                            throw new IllegalStateException("Read from input stream was not successful.. wrong data length");
                        }
                    }

                    // The whole file content is handed to the composite transfer together with the
                    // file's data type info.
                    composite.transferData(transferId, fileInfo.getDataType(), data);
                    return null;
                });
            }

            // Delete file so that they are no longer accessible through USB.
            runChecked(UsbError.FILE_DELETION_ERROR, () ->
                transport.requestTransfer(fileInfo.getId(), true, transferId, usbIdFuture.get().get()));
        }
    }

    /**
     * Performs cleanup for a composite sync transfer that encounters some
     * retrievable error during syncing.
     *
     * @param exception the encountered exception during syncing.
     * @param syncProgress the current progress of the sync when the error came.
     * @param compositeTransfer the composite transfer used to complete the sync.
     */
    private Void handleTransferError(Exception exception, UsbSyncProgress syncProgress,
                                     AbstractSyncTransfer compositeTransfer) {
        // The original exception becomes the cause. Processing still runs over whatever data
        // reached the children before the failure.
        SyncException syncException = new SyncException("An error occurred during Usb transfer, some new data may " +
                "still be processed and stored, processing exceptions will be suppressed.", exception);
        try {
            // A processing failure must not hide the sync failure, so it is attached as a
            // suppressed exception.
            compositeTransfer.transferWithCallback(transferId, (fail) ->
                    reportProcessingStep(syncProgress, fail));
        } catch (Exception fail) {
            syncException.addSuppressed(fail);
        }
        // The progress is always failed with FILE_TRANSFER_FAILED, whatever the original reason.
        // The exception is then thrown unchecked, so the Void return is never reached.
        syncProgress.fail(syncException, UsbError.FILE_TRANSFER_FAILED);
        throw rethrow(syncException);
    }

    private static void reportProcessingStep(UsbSyncProgress syncProgress, int percent) {
        syncProgress.reportProgress(PROCESSING_STEP, percent);
    }

    private AbstractSyncTransfer createComposite(
            Set<AbstractSyncTransfer> transfers) {
        // A new composite is built for every sync, so its provider and path maps start empty each
        // run, while it shares the live transfer set.
        return new CompositeSyncTransfer(transfers, handler);
    }

    private SettableFuture<Integer> getSettableFuture(int usbId) {
        // For a usbId of zero or below, the current future is returned unchanged, even when it is
        // already done.
        SettableFuture<Integer> future = this.usbIdFuture.get();

        // A valid USB id replaces a missing or already completed future before use.
        if (usbId > 0) {
            if (future == null) {
                logger.error("Assertion, USB id future should never be null.");
                future = SettableFuture.create();
                this.usbIdFuture.set(future);
            }
            else if (future.isDone()) {
                logger.error("Usb device reconnected, but previous connection was not cleared first.");
                future = SettableFuture.create();
                this.usbIdFuture.set(future);
            }
        }
        return future;
    }

    @Override
    public synchronized boolean onConnectionStateChanged(ConnectionStateMap connectionStateMap) {
        // Only the first key equal to transferId is handled, and the method then returns true. It
        // returns false when this device is not in the map.
        for (Long deviceId : connectionStateMap.getKeys()) {
            if (deviceId != null && deviceId == transferId) {
                kotlin.Pair<Integer, Boolean> stateDataPair = connectionStateMap.getState(deviceId);
                SettableFuture<Integer> future = this.usbIdFuture.get();
                // Registration always starts from a pending future, so a done one left from an
                // earlier connection is replaced.
                if (future == null || future.isDone()) {
                    logger.error("Assertion, USB id future should never be null or done when registration occurs.");
                    future = SettableFuture.create();
                    this.usbIdFuture.set(future);
                }
                // There are three outcomes. A missing state fails the future, a connected state
                // with an id completes it, and a disconnected state leaves it pending so a later
                // onDeviceStateChanged can complete it.
                if (stateDataPair == null || stateDataPair.getSecond() == null) {
                    future.setException(new IllegalStateException("Connection listener registered with null connection state."));
                } else if (stateDataPair.getSecond()) {
                    if (stateDataPair.getFirst() == null) {
                        future.setException(new IllegalStateException("Connected USB device reported null USB id."));
                    } else {
                        future.set(stateDataPair.getFirst());
                    }
                } else {
                    logger.info("USB Device is Disconnected on Registration. Waiting for reconnection.");
                }
                return true;
            }
        }
        return false;
    }
    
    @Override
    public synchronized boolean onDeviceAttached(long targetId, int usbId) {
        if (transferId == targetId) {
            SettableFuture<Integer> future = this.usbIdFuture.get();
            // Fails only a still-pending future, so a sync blocked on the id ends. A future that
            // already holds an id is simply replaced.
            if (future == null) {
                logger.error("Assertion, USB id future should never be null.");
            } else if (!future.isDone()) {
                future.setException(new IllegalStateException("Usb Device Disconnected Without Previous USB Id."));
            }
            // Always installs a fresh pending future, so later USB id reads block until the next
            // onDeviceStateChanged.
            this.usbIdFuture.set(SettableFuture.create());
        }
        return true;
    }

    @Override
    public synchronized boolean onDeviceStateChanged(long targetId, int usbId, int newUsbId) {
        // Calls for other device ids are ignored but still answered with true.
        if (transferId == targetId) {
            SettableFuture<Integer> future = this.usbIdFuture.get();
            if (future == null) {
                logger.error("Assertion, USB id future should never be null.");
                future = SettableFuture.create();
                this.usbIdFuture.set(future);
            }
            else if (future.isDone()) {
                logger.error("Usb device reconnected, but previous connection was not cleared first.");
                future = SettableFuture.create();
                this.usbIdFuture.set(future);
            }
            // The future is pending here, because a done one was replaced above. newUsbId becomes
            // the id for every later transport call of the sync.
            future.set(newUsbId);
        }
        return true;
    }

    /**
     * Runs the given task and wraps any failure in a {@link GarminUsbException} with the given reason.
     *
     * @param error the reason reported if the task fails.
     * @param task the task to run.
     */
    public static void runChecked(UsbError error, Callable<?> task) {
        try {
            // Any Throwable is wrapped with this reason, including errors and a GarminUsbException
            // that is already wrapped.
            task.call();
        } catch (Throwable throwable) {
            throw rethrow(new GarminUsbException(throwable, error));
        }
    }

    // Throws the given throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original exception is thrown unchanged while the
        // compiler sees only the inferred unchecked type. The RuntimeException return type lets
        // callers write throw rethrow(e), so the compiler treats the code after it as unreachable.
        throw (T) thrown;
    }

    /**
     * Each public method forwards to the delegate. Listing, reading, finalizing and uploading go
     * through retry, while queueing, progress, error and cancel calls pass straight through.
     */
    public static class TransportWrapper implements DeviceTransport {
        /**
         * Decorates a transport by retrying failures when possible. In cases when failure is
         * irreconcilable, an exception is thrown.
         *
         * @param delegate the base hardware transport.
         */
        public TransportWrapper(DeviceTransport delegate) {
            this.delegate = delegate;
        }

        private final DeviceTransport delegate;

        private Boolean requestTransferOnce(int id, long addTransferId, int usbId) {
            // Always passes isBinary as true, whatever the caller gave to requestTransfer.
            return delegate.requestTransfer(id, true, addTransferId, usbId);
        }

        @Override
        public boolean cancelRequest(UsbDeviceStateListener profile) {
            return delegate.cancelRequest(profile);
        }

        @Override
        public boolean requestTransfer(int id, boolean isBinary, long transferId, int usbId) {
            return retry(()->requestTransferOnce(id, transferId, usbId), "Finalize File");
        }

        @Override
        public void reportProgress(long packageScopedDeviceId, Integer percent) {
            delegate.reportProgress(packageScopedDeviceId, percent);
        }

        @Override
        public void reportError(long packageScopedDeviceId, Throwable exception, UsbError report) {
            delegate.reportError(packageScopedDeviceId, exception, report);
        }

        @Override
        public void onTransferResult(long packageScopedDeviceId, boolean success) {
            delegate.onTransferResult(packageScopedDeviceId, success);
        }

        private List<UpdateFile> listUpdatesOnce(long packageScopedDeviceId, int usbId) {
            return delegate.listUpdates(packageScopedDeviceId, usbId);
        }

        @Override
        public List<UpdateFile> listUpdates(long packageScopedDeviceId, int usbId) {
            return retry(() -> listUpdatesOnce(packageScopedDeviceId, usbId), "Get Update Definitions");
        }

        private List<DataType> listDataTypesOnce(long packageScopedDeviceId, int usbId) {
            return delegate.listDataTypes(packageScopedDeviceId, usbId);
        }

        @Override
        public List<DataType> listDataTypes(long packageScopedDeviceId, int usbId) {
            return retry(() -> listDataTypesOnce(packageScopedDeviceId, usbId), "Get Mass Storage Definitions");
        }

        private List<UsbFileInfo> listFilesOnce(DataType info, long packageScopedDeviceId, int usbId) {
            return delegate.listFiles(info, packageScopedDeviceId, usbId);
        }

        @Override
        public List<UsbFileInfo> listFiles(DataType info, long packageScopedDeviceId, int usbId) {
            // Listing is nillable, so a null result is returned at once instead of being retried.
            return retry(() -> listFilesOnce(info, packageScopedDeviceId, usbId), "Enumerate", true);
        }

        private String readStringOnce(int id, int timeoutMs, long transferId, int usbId) {
            return delegate.readString(id, timeoutMs, transferId, usbId);
        }

        @Override
        public String readString(int id, int timeoutMs, long transferId, int usbId) {
            // Reads and stream opens are nillable as well, so a null path or stream returns at
            // once.
            return retry(() -> readStringOnce(id, timeoutMs, transferId, usbId), "Download File", true);
        }

        private InputStream openFileStreamOnce(int id, int timeoutMs, long transferId, int usbId) throws IOException {
            return delegate.openFileStream(id, timeoutMs, transferId, usbId);
        }

        @Override
        public InputStream openFileStream(int id, int timeoutMs, long transferId, int usbId) {
            return retry(() -> openFileStreamOnce(id, timeoutMs, transferId, usbId), "Download File", true);
        }

        private Boolean uploadFileOnce(UpdateFile file, int version, long size, InputStream stream,
                                       long packageScopedDeviceId, int usbId) throws IOException {
            return delegate.uploadFile(file, version, size, stream, packageScopedDeviceId, usbId);
        }

        private Boolean uploadFileFromPathOnce(UpdateFile file, int version, long size, String path,
                                       long packageScopedDeviceId, int usbId) {
            return delegate.uploadFileFromPath(file, version, size, path, packageScopedDeviceId, usbId);
        }

        @Override
        public boolean uploadFile(UpdateFile file, int version, long size, InputStream stream,
                                       long packageScopedDeviceId, int usbId) {
            // Uploads are not nillable, so a null Boolean is retried and the unboxed result handed
            // back is never null.
            return retry(()->uploadFileOnce(file, version, size, stream, packageScopedDeviceId, usbId), "Push File");
        }

        @Override
        public boolean uploadFileFromPath(UpdateFile file, int version, long size, String path,
                                       long packageScopedDeviceId, int usbId) {
            return retry(()->uploadFileFromPathOnce(file, version, size, path, packageScopedDeviceId, usbId), "Push File");
        }

        @Override
        public boolean queueRequest(UsbDeviceStateListener request) {
            return delegate.queueRequest(request);
        }

        @Override
        public void cancelTransfer(long packageScopedDeviceId) {
            delegate.cancelTransfer(packageScopedDeviceId);
        }

        /**
         * Does nothing and is not forwarded to the delegate.
         */
        @Override
        public void resetTransfer(long packageScopedDeviceId) {}

        /**
         * Runs the given task until it returns a usable result, the max number of tries runs out, or
         * it throws an exception.
         *
         * @param task the task to complete.
         * @param description the description of the task that is being completed if a failure occurs.
         * @param <T> the type of the return value to expect from the task.
         * @return the payload of the task.
         */
        private <T> T retry(Callable<T> task, String description, boolean nillable) {
            // A null result from a non-nillable task is retried after a 200 ms pause. Three null
            // results in a row mean three calls and 600 ms of sleep, and end in a
            // TimeoutException.
            T returnValue = null;
            int maxTries = 3;

            try {
                int triesLeft = 0;
                do {
                    returnValue = task.call();
                    if (returnValue != null || nillable) return returnValue;
                    triesLeft++;
                    Thread.sleep(200);
                } while (triesLeft < maxTries);
                throw new TimeoutException("Usb Sync Operation [" + description + "] Timed Out, Delegate is Unresponsive");
            } catch (Exception exception) {
                // Every failure leaves as a RuntimeException with the original as its cause: the
                // timeout, an exception from the task, or an interrupt during the sleep.
                throw new RuntimeException("Wrapper for UsbDelegate Exception, See Reason", exception);
            }
        }
        private <T> T retry(Callable<T> task, String description) {
            // Defaults to treating a null result as worth retrying.
            return retry(task, description, false);
        }
    }

    /**
     * Presents the registered transfers as one AbstractSyncTransfer. Queries go to every child,
     * and the children that answer yes are recorded per data type or update, so later data, chunk
     * and file calls reach only them.
     */
    public static class CompositeSyncTransfer extends AbstractSyncTransfer {
        public CompositeSyncTransfer(Set<AbstractSyncTransfer> transfers, Handler handler) {
            // The listener supplier reads the live transfer set each time it is called, not a copy.
            super(handler, () -> mapKinds(transfers));
            this.transfers = transfers;
        }

        static Set mapKinds(Set<AbstractSyncTransfer> transfers) {
            // Collects each child's listener, and duplicates collapse into one entry.
            return (Set) transfers.stream().map(transfer -> transfer.getListener()).collect(Collectors.toSet());
        }

        // Map updates so that the final command can select the correct provider.
        private final Map<Identifiable, Set<AbstractSyncTransfer>> transfersByIdentifier = new HashMap<>();
        /**
         * Maps a staged file's absolute path to the child that staged it; fetchUpdate fills it and
         * sendFile drains it.
         */
        private final Map<String, AbstractSyncTransfer> transfersByPath = new HashMap<>();
        private final Set<AbstractSyncTransfer> transfers;

        @Override
        public boolean supportsDataType(long packageScopedDeviceId, DataType type) {
            // The superclass result is not used; the answer is whether any child supports the
            // type, recorded through addTransferSet.
            super.supportsDataType(packageScopedDeviceId, type);
            Set<AbstractSyncTransfer> providers = new HashSet<>(this.transfers.stream().filter(
                    transfer -> supportsDataTypeFor(packageScopedDeviceId, type, transfer))
                            .collect(toSet()));
            return addTransferSet(type, providers);
        }

        @Override
        public boolean sendWithCallback(long packageScopedDeviceId, Consumer<Integer> reporter) {
            // Each child contributes up to 100 points, so two children give a total of 200.
            final int transferCount = transfers.size();
            final int totalProgress = 100 * transferCount;
            // Copied to a list so that each child's index lines up with its counter in
            // progressList.
            final List<AbstractSyncTransfer> transfersList = new ArrayList<>(transfers);
            final List<AtomicInteger> progressList = new ArrayList<>();
            for (int i = 0; i < transfersList.size(); i++) {
                progressList.add(new AtomicInteger(0));
            }

            for (int i = 0; i < transfersList.size(); i++) {
                final AbstractSyncTransfer transfer = transfersList.get(i);
                final AtomicInteger progress = progressList.get(i);
                // Children run one after another. The first one returning false stops the loop,
                // and the remaining children are not processed.
                if (!transfer.transferWithCallback(
                        packageScopedDeviceId,
                        (numTransferred) -> reportCombined(progress, progressList, totalProgress, reporter, numTransferred))) {
                    return false;
                }
            }
            return true;
        }

        private static void reportCombined(AtomicInteger progress, List<AtomicInteger> progressList, int totalProgress, Consumer<Integer> reporter, Integer numTransferred) {
            progress.set(numTransferred);
            // Sums the latest value of every child. With two children, the first at 100 and the
            // second at 50, the sum is 150 of 200 and the reporter receives 75.
            final int currentProgress = progressList.stream().mapToInt(AtomicInteger::get).sum();
            reporter.accept(Math.round(((float) currentProgress / (float) totalProgress) * 100));
        }

        @Override
        public boolean startSync(long packageScopedDeviceId) {
            // allMatch stops at the first child whose restart fails, leaving later children
            // unrestarted, and returns true for an empty set.
            return transfers.stream().allMatch(transfer-> restartTransfer(packageScopedDeviceId, transfer));
        }

        private static boolean restartTransfer(long packageScopedDeviceId, AbstractSyncTransfer transfer) {
            return transfer.restartSync(packageScopedDeviceId);
        }

        @Override
        public boolean sendData(long packageScopedDeviceId, DataType type, byte[] data) {
            // A type that was never registered through supportsDataType or getDataTypes has no
            // entry, so the data is refused with false.
            Set<AbstractSyncTransfer> targets = this.transfersByIdentifier.get(type);
            return targets != null && targets.stream().allMatch(transfer -> transferDataFor(packageScopedDeviceId, type, data, transfer));
        }

        @Override
        public boolean sendChunk(long packageScopedDeviceId, Identifiable info, int length) {
            Set<AbstractSyncTransfer> targets = transfersByIdentifier.get(info);
            // info may be a DataType or an UpdateFile, since both are keys of the same map.
            // allMatch stops at the first child that rejects the chunk.
            return targets != null && targets.stream().allMatch(transfer -> transferChunkFor(packageScopedDeviceId, info, length, transfer));
        }

        private static boolean supportsDataTypeFor(long packageScopedDeviceId, DataType type, AbstractSyncTransfer transfer) {
            return transfer.supportsDataType(packageScopedDeviceId, type);
        }

        private static boolean transferDataFor(long packageScopedDeviceId, DataType type, byte[] data, AbstractSyncTransfer transfer) {
            return transfer.sendData(packageScopedDeviceId, type, data);
        }

        private static boolean transferChunkFor(long packageScopedDeviceId, Identifiable info, int length, AbstractSyncTransfer transfer) {
            return transfer.transferChunk(packageScopedDeviceId, info, length);
        }

        @Override
        public Set<DataType> getDataTypes(long packageScopedDeviceId) {
            return this.transfers.stream().flatMap(transfer -> dataTypesOf(packageScopedDeviceId, transfer)).collect(toSet());
        }

        private Stream<DataType> dataTypesOf(long packageScopedDeviceId, AbstractSyncTransfer transfer) {
            Set<DataType> types = transfer.getDataTypes(packageScopedDeviceId);
            // Wrapped in a HashSet because Set.of is immutable and addTransferSet may later add
            // into the stored set.
            for (DataType type : types) {
                addTransferSet(type, new HashSet<>(Set.of(transfer)));
            }
            return types.stream();
        }

        private boolean addTransferSet(Identifiable arg, Set<AbstractSyncTransfer> transfers) {
            // An empty provider set records nothing and returns false, which the callers pass on
            // as not supported.
            if (transfers.isEmpty()) return false;

            // The caller's own set is stored and later extended in place. A key that is present
            // with a null value is handled like a missing one.
            if (this.transfersByIdentifier.containsKey(arg)) {
                Set<AbstractSyncTransfer> dataTypeTransfers = this.transfersByIdentifier.get(arg);
                if (dataTypeTransfers == null) {
                    this.transfersByIdentifier.put(arg, transfers);
                } else {
                    dataTypeTransfers.addAll(transfers);
                }
            } else {
                this.transfersByIdentifier.put(arg, transfers);
            }
            return true;
        }

        @Override
        public boolean hasUpdate(long packageScopedDeviceId, UpdateFile update) {
            // A fresh HashSet is stored instead of the collector's result, so later merges can add
            // to it.
            return addTransferSet(update, new HashSet<>(this.transfers.stream()
                    .filter(transfer -> hasUpdateFor(packageScopedDeviceId, update, transfer)).collect(toSet())));
        }

        private static boolean hasUpdateFor(long packageScopedDeviceId, UpdateFile update, AbstractSyncTransfer composite) {
            return composite.hasUpdate(packageScopedDeviceId, update);
        }

        @Override
        public Pair<Integer, Pair<File, Runnable>> fetchUpdate(long packageScopedDeviceId, UpdateFile update) {
            // Only children recorded by hasUpdate are asked. They are tried in set order, and the
            // first non-null staging wins.
            Set<AbstractSyncTransfer> transformers = transfersByIdentifier.get(update);
            if (transformers != null) {
                for (AbstractSyncTransfer transformer : transformers) {
                    final Pair<Integer, Pair<File, Runnable>> staged = transformer.prepareUpdate(packageScopedDeviceId, update);
                    if (staged != null) {
                        // Records which child staged this path, so sendFile can hand the file back
                        // to the same child.
                        transfersByPath.put(staged.second.first.getAbsolutePath(), transformer);
                        return staged;
                    }
                }
            }
            return null;
        }

        @Override
        public boolean sendFile(long packageScopedDeviceId, Pair<File, Runnable> staging) {
            // Removing the entry means each staged file is routed once. A second call, or a path
            // never staged here, returns false.
            final AbstractSyncTransfer transformer = transfersByPath.remove(staging.first.getAbsolutePath());
            if (transformer != null) {
                return transformer.transferFile(packageScopedDeviceId, staging);
            }
            return false;
        }

        @Override
        public void reportProgress(long packageScopedDeviceId, long numReported) {
            // No progress is reported outside of data persistence for composite transfers
        }
    }
}
