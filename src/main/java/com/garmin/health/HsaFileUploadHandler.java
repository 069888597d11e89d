/*
 * Works on logging files in two directions. startUpload parses the received bytes as a FIT file,
 * compressed or not, on a cached executor and stores it through the FileUpdater database; if
 * parsing or insertion fails, it stores a FitFileRecord instead. startDownload runs a
 * LoggingFileProcessor on the same executor. It keys the work by device address or file id, checks
 * features against the license grants from InitArgs, and forwards progress to the caller's
 * callback. SyncProcessor is a SyncAudit that keeps its state in an AtomicReference.
 */
package com.garmin.health;

import com.garmin.health.database.dtos.FitFile;
import com.garmin.health.database.dtos.FitFileRecord;
import com.garmin.health.internal.InitArgs;
import com.garmin.health.licensing.LicenseProto;
import android.util.Log;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * Persists uploaded logging files to the database and processes downloaded logging files.
 */
public class HsaFileUploadHandler implements BinaryFileTransferService {

    /**
     * Shared with SyncProcessor through getLogger().
     */
    private static final ClassLogger LOG = ClassLogger.forClass(HsaFileUploadHandler.class);

    // Data needed to process and save uploads
    private final SyncService.FileUpdater database;
    /**
     * Handed to every FitFileTransferListener built in processFiles.
     */
    private final ServiceContracts.FitFileDao dataProcessor;
    /**
     * License grants taken from InitArgs. They answer isComplete and every feature check made by
     * checkLicense.
     */
    private final LicenseGrants config;

    // Data needed to process downloads
    private final ServiceContracts.FallbackResult deviceProcessor;
    /**
     * Maps a file id to a Device so that downloads can be keyed by device address.
     */
    private final RegisteredDeviceLookup deviceRepository;

    /**
     * Taken from the app id in InitArgs and given to each new SyncAudit together with
     * fileDirectory.
     */
    private final long sessionId;

    private final File fileDirectory;

    public HsaFileUploadHandler(
            final InitArgs args,
            final SyncService.FileUpdater database,
            final ServiceContracts.FitFileDao dataProcessor,
            final ServiceContracts.FallbackResult deviceProcessor,
            final RegisteredDeviceLookup deviceRepository
    ) {
        this.config = args.toFeatureSet();
        this.database = database;
        this.dataProcessor = dataProcessor;
        this.deviceProcessor = deviceProcessor;
        this.deviceRepository = deviceRepository;
        sessionId = args.getAppId();
        fileDirectory = args.getFilesDir();
    }

    public static ClassLogger getLogger() {
        return LOG;
    }

    @Override
    public final boolean isCancelled(long fileId) {
        return true;
    }

    @Override
    public final boolean isPaused(long fileId) {
        return true;
    }

    /**
     * Depends only on whether any product is licensed; fileId is not read.
     */
    @Override
    public final boolean isComplete(long fileId) {
        return this.config.hasProducts();
    }

    @Override
    public final ListenableFuture<Void> startUpload(long fileId, byte[] data) {
        // data is dereferenced here, so a null array throws before the executor is used.
        LOG.debugFlagged(String.format("[%d] Received HSA File Upload with size=%d", fileId, data.length), true);

        // An empty upload returns a completed future at once, and nothing is parsed or stored.
        if (data.length == 0) {
            return Futures.immediateVoidFuture();
        }

        // Parsing and storing run off the caller's thread. Anything persistDownload throws ends up
        // in the returned future.
        return ConcurrencyUtils
                .getCachedExecutor()
                .submit(() -> persistDownload(data, fileId)
        );
    }

    @Override
    public final ListenableFuture<FileProcessingResult> startDownload(
            final long key,
            final Consumer<Integer> progressCallback
    ) {
        // Each download gets a new SyncAudit tied to sessionId and fileDirectory.
        final SyncAudit processor = new SyncAudit(sessionId, fileDirectory);

        return ConcurrencyUtils.getCachedExecutor().submit(() ->
                processFiles(processor, key, progressCallback)
        );
    }

    private kotlin.Unit notifyProgress(
            final Consumer<Integer> progressCallback,
            final Integer progressValue
    ) {
        progressCallback.accept(progressValue);

        // No value is expected back from the progress callback
        return null;
    }

    /**
     * When a feature is named, that feature's grant decides. A null feature falls back to whether
     * any product is licensed.
     */
    private Boolean checkLicense(LicenseProto.LoggingFeature loggingFeature) {
        if (loggingFeature != null) {
            return config.hasProduct(loggingFeature);
        }

        return config.hasProducts();
    }

    /**
     * Returns Void so it can run as a Callable. Any Throwable is logged and rethrown, so it
     * reaches the future from startUpload.
     */
    private Void persistDownload(byte[] data, long key) {
        try {
            LOG.debugFormat("File download complete, size=%d.", new Object[]{data.length});
            // Compression is detected once from the data header. The same flag is used for parsing
            // and stored on the record as 1 or 0.
            final boolean compressed = InflatingCodec.INSTANCE.hasHeader(data);
            final FitFile fitFile = FitFileFactory.parseFitFile(key, data, compressed);

            if (fitFile != null) {
                LOG.debugFlagged(
                        String.format("[%d] Persisting a fit file.. (startTimestamp/key)=%d", key, fitFile.getStartTimestamp()),
                        true
                );
                fitFile.setLoggingFile(1);
                fitFile.setCompressed(compressed ? 1 : 0);

                try {
                    // A failed insert is not rethrown: the parsed file and the error are stored
                    // together as a FitFileRecord, and the method still returns normally.
                    Futures.getChecked(database.uploadFitFile(fitFile), Exception.class);
                } catch (Exception e) {
                    LOG.errorWithCause("Error occurred inserting fit file into database", e);
                    FitFileRecord record = new FitFileRecord(fitFile, e);

                    database.uploadRecord(record);
                }

                LOG.debug("Logging file persisted to database.");
            } else {
                LOG.debugFormatFlagged(
                        "[%d] Fit file could not be created, was nulled...",
                        new Object[]{key},
                        true
                );
                LOG.error("Downloaded logging file appeared to be empty.");

                // A null parse result still keeps the raw bytes, stored with the tag
                // LOGGING_FILE_TS_ERROR and the compression flag.
                FitFileRecord record = new FitFileRecord(
                        data,
                        key,
                        "LOGGING_FILE_TS_ERROR",
                        true,
                        compressed
                );

                database.uploadRecord(record);
            }

            return null;
        } catch (Throwable e) {
            LOG.errorWithCause("Error persisting downloaded data...", e);
            // Rethrowing an unchanged Throwable compiles here because no checked exception can
            // leave the try body; the inner catch handles the one from Futures.getChecked.
            throw e;
        }
    }

    private FileProcessingResult processFiles(
            SyncAudit syncProcessor,
            long fileId,
            Consumer<Integer> progressCallback
    ) {
        LOG.debug("Logging file download, processing files.");

        // The audit is moved to STARTED before any lookup. It is not used after this line.
        syncProcessor.updateState(SyncAudit.ProcessingState.STARTED);

        // Key by the device address when the device is known, else by the id
        Device device = deviceRepository.getDeviceByUnitId(fileId);
        String i = Long.toString(fileId);
        // If no device is found for file id 42, the processor is keyed by the string "42".
        String s = device != null ? device.address() : i;

        LOG.debug("Logged Data Insert: keying against [" + s + "]");

        LoggingFileProcessor loggingFileProcessor = new LoggingFileProcessor(
                s,
                deviceProcessor,
                true,
                100,
                null,
                featureEnum -> checkLicense(featureEnum)
        );

        // Progress integers go to progressCallback through notifyProgress. The listener carries
        // the file id, database and dataProcessor.
        return loggingFileProcessor.createProcessor(
                new FitFileTransferListener(
                        fileId,
                        database,
                        this.dataProcessor
                ),
                integer -> notifyProgress(progressCallback, integer)
        );
    }

    /**
     * Sync audit that keeps its processing state in memory.
     */
    public static class SyncProcessor extends SyncAudit {
        /**
         * Starts at NOT_STARTED. The AtomicReference lets state be set and read from different
         * threads without a lock.
         */
        private final AtomicReference<SyncAudit.ProcessingState> state
                = new AtomicReference<>(SyncAudit.ProcessingState.NOT_STARTED);

        public SyncProcessor() {
            super(0L, new File(".."));
        }

        @Override
        public boolean isReady() {
            // Returns the same answer as isFinished: true only once the current state reports
            // success.
            return state.get()
                    .isSucceeded();
        }

        @Override
        public void updateState(ProcessingState state) {
            getLogger().debug("BSPA: Logging Processing State -> [" + state.getStateKey() + "]");
            this.state.set(state);
        }

        @Override
        public void updateStateWithFile(ProcessingState state, FitFile fitFile) {
            // The file argument is ignored; only the state is kept.
            this.updateState(state);
        }

        @Override
        public void addUnhandledException(Throwable e) {
            // The exception is only logged and is not stored anywhere.
            getLogger().error("BSPA: Sync processing handled exception -> [" + Log.getStackTraceString(e) + "]");
        }

        @Override
        public Callable<File> createFileCallable() {
            return SyncProcessor::writeAuditFile;
        }

        @Override
        public boolean isFinished() {
            return state.get().isSucceeded();
        }

        @Override
        public ProcessingState getState() {
            return state.get();
        }

        private static File writeAuditFile() {
            return null;
        }

        public static File getDefaultFile() {
            return writeAuditFile();
        }
    }
}
