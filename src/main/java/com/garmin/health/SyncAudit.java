/*
 * Tracks one sync run as a mutable audit, with the class itself serving as the atomic holder of
 * the current ProcessingState. updateState and updateStateWithFile stamp each incoming state,
 * append it to a history, record any error it carries and then publish it as current. isReady
 * turns false as soon as any unhandled error is recorded. createFileCallable defers writing the
 * whole audit with Java serialization into an audits folder under the given directory, and the
 * static loadAudits reads such files back, optionally deleting them.
 */
package com.garmin.health;

import com.google.gson.annotations.SerializedName;
import com.garmin.health.database.dtos.FitFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

public class SyncAudit extends AtomicReference<SyncAudit.ProcessingState> implements CacheableFileProvider, Serializable {

    /**
     * Static, so it is not serialized and is shared by every audit in the process; all of them
     * therefore use the same sync_audit_ file name.
     */
    private static final UUID sessionId = UUID.randomUUID();
    public static final long SERIAL_VERSION = 2315430910076785429L;

    private static final ClassLogger LOG = ClassLogger.forClass(SyncAudit.class);

    @SerializedName("handled_exceptions")
    private final List<Throwable> handledExceptions = new ArrayList<>();
    @SerializedName("unhandled_exceptions")
    private final List<Throwable> unhandledExceptions = new ArrayList<>();

    @SerializedName("state_history")
    private final List<SyncAudit.ProcessingState> stateHistory = new ArrayList<>();

    @SerializedName("failed_fit_files")
    private final List<FitFile> failedFitFiles = new ArrayList<>();

    private final long startTime;

    /**
     * Root folder; writeAuditFile and loadAudits both use its audits subfolder.
     */
    private final File directory;

    /**
     * Same effect as addUnhandledException, so errors carried by states land in the same list that
     * isReady checks.
     */
    private void recordError(Throwable error) {
        unhandledExceptions.add(error);
    }

    public void addUnhandledException(Throwable error) {
        unhandledExceptions.add(error);
    }

    @Override
    public Callable<File> createFileCallable() {
        // Nothing is written until the callable runs; it then yields the audit file, or null if
        // writing failed.
        return () -> SyncAudit.this.writeAuditFile();
    }

    @Override
    public boolean isReady() {
        // Depends only on unhandled errors, not on the current state, so a run still in STARTED
        // counts as ready.
        return unhandledExceptions.size() == 0;
    }

    public void updateState(SyncAudit.ProcessingState state) {
        // The timestamp is set on the passed object itself, so passing a shared constant such as
        // STARTED twice leaves both history entries pointing at one object with the latest time.
        state.setTimestamp(System.currentTimeMillis());
        stateHistory.add(state);
        // The error is read and recorded before set publishes the state at the end, so once
        // getState returns this state its error is already counted by isReady.
        Throwable error = SyncAudit.ProcessingState.getError(state);
        if (error != null) {
            recordError(error);
        }
        LOG.debug("Processing State Changed: " + state.getStateKey());
        set(state);
    }

    public void updateStateWithFile(SyncAudit.ProcessingState state, FitFile file) {
        state.setTimestamp(System.currentTimeMillis());
        stateHistory.add(state);
        // The file is added on every call, whether or not the state carries an error.
        failedFitFiles.add(file);

        Throwable error = SyncAudit.ProcessingState.getError(state);
        if (error != null) {
            recordError(error);
        }
        LOG.debug("Processing State Changed: " + state.getStateKey());
        set(state);
    }

    /**
     * Returns null, not an empty list, when the audits folder is missing. Otherwise each file is
     * deserialized on its own, unreadable ones are logged and skipped, and with deleteAfterLoad
     * only files read successfully are deleted.
     */
    public static List<SyncAudit> loadAudits(boolean deleteAfterLoad, File directory) {
        List<SyncAudit> fetchedAudits = new ArrayList<>();
        File auditDirectory = new File(directory, "audits");
        if (auditDirectory.exists() && auditDirectory.isDirectory()) {
            // listFiles returns null on an I/O error, and requireNonNull turns that into a
            // NullPointerException, which is not caught here because it sits outside the try.
            for (File auditFile : Objects.requireNonNull(auditDirectory.listFiles())) {
                try (FileInputStream fis = new FileInputStream(auditFile);
                     ObjectInputStream ois = new ObjectInputStream(fis)) {
                    // A file holding some other object type fails this cast; the
                    // ClassCastException is caught below and the file is kept.
                    SyncAudit auditFetch = (SyncAudit) ois.readObject();

                    if (auditFetch != null) {
                        fetchedAudits.add(auditFetch);
                        if (deleteAfterLoad) {
                            auditFile.delete();
                        }
                    }
                } catch (Exception e) {
                    LOG.error("ERROR PULLING AUDIT FILE");
                }
            }
            return fetchedAudits;
        }
        LOG.error("Couldn't find directory for audits.");
        return null;
    }

    public SyncAudit(long startTime, File directory) {
        this.startTime = startTime;
        this.directory = directory;
    }

    /**
     * Serializes this object, including its current state, all four lists and every Throwable and
     * FitFile in them. Any failure, such as a non-serializable element, is logged and gives null.
     */
    private File writeAuditFile() {
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
             ObjectOutputStream oos = new ObjectOutputStream(bos)) {

            oos.writeObject(this);
            oos.flush();
            // The bytes are complete before any folder or file is created, so a serialization
            // failure leaves nothing new on disk.
            byte[] auditBytes = bos.toByteArray();

            // Same folder that loadAudits reads through new File(directory, "audits").
            File auditDirectory = new File(directory + "/audits");
            if (!auditDirectory.exists()) {
                auditDirectory.mkdirs();
            }

            File auditFile = new File(auditDirectory, "sync_audit_" + sessionId.toString());
            if (!auditFile.exists()) {
                auditFile.createNewFile();
            }

            kotlin.io.FilesKt.writeBytes(auditFile, auditBytes);
            return auditFile;
        } catch (Exception e) {
            LOG.error("ERROR DUMPING AUDIT FILE", e);
        }
        return null;
    }

    public boolean isFinished() {
        // get() is null until the first state update, so calling this earlier throws a
        // NullPointerException.
        return getState().isSucceeded();
    }

    public SyncAudit.ProcessingState getState() {
        return get();
    }

    /**
     * Each named constant is one shared instance, and every with, mark and set method mutates that
     * instance and returns it. Chaining them on a constant therefore changes it for every later
     * user in the process.
     */
    public static class ProcessingState implements Serializable {

        public static final long SERIAL_VERSION = 2315430910077575957L;

        public static final ProcessingState NOT_STARTED = new ProcessingState("NOT_STARTED");
        public static final ProcessingState SYNC_DATA_LIST_RETRIEVED = new ProcessingState("SYNC_DATA_LIST_RETRIEVED");
        public static final ProcessingState SYNC_FAILED = new ProcessingState("SYNC_FAILED");
        public static final ProcessingState STARTED = new ProcessingState("STARTED");
        public static final ProcessingState DATABASE_QUERIED = new ProcessingState("DATABASE_QUERIED");
        public static final ProcessingState FILE_PROCESSING_STARTED = new ProcessingState("FILE_PROCESSING_STARTED");
        public static final ProcessingState FILE_PROCESSING_FINISHED = new ProcessingState("FILE_PROCESSING_FINISHED");
        public static final ProcessingState FILE_PROCESSING_ERROR = new ProcessingState("FILE_PROCESSING_ERROR");
        public static final ProcessingState FILE_PROCESSING_FINALIZING = new ProcessingState("FILE_PROCESSING_FINALIZING");
        public static final ProcessingState FILE_PROCESSING_RUNNING = new ProcessingState("FILE_PROCESSING_RUNNING");
        public static final ProcessingState FILE_PROCESSING_DECOMPRESSING = new ProcessingState("FILE_PROCESSING_DECOMPRESSING");
        public static final ProcessingState FILE_PROCESSING_SETUP_COMPLETE = new ProcessingState("FILE_PROCESSING_SETUP_COMPLETE");
        public static final ProcessingState FILE_PROCESSING_SETUP_START = new ProcessingState("FILE_PROCESSING_SETUP_START");
        public static final ProcessingState SYNC_DATA_CONCAT_ERROR = new ProcessingState("SYNC_DATA_CONCAT_ERROR");
        public static final ProcessingState SYNC_DATA_DB_INSERTED = new ProcessingState("SYNC_DATA_DB_INSERTED");
        public static final ProcessingState SYNC_DATA_WEIGHT_PROCESSING_START = new ProcessingState("SYNC_DATA_WEIGHT_PROCESSING_START");
        public static final ProcessingState SYNC_DATA_WEIGHT_PROCESSING_COMPLETE = new ProcessingState("SYNC_DATA_WEIGHT_PROCESSING_COMPLETE");
        public static final ProcessingState SYNC_DATA_INSERT_FAILED = new ProcessingState("SYNC_DATA_INSERT_FAILED");
        public static final ProcessingState FINISHED = new ProcessingState("FINISHED");
        public static final ProcessingState SYNC_DATA_SOURCE_FINALIZED = new ProcessingState("SYNC_DATA_SOURCE_FINALIZED");


        private final String stateDescription;

        /**
         * Boxed so that null means not set; getStateKey and toString both show that difference.
         */
        private Integer fileCount;
        private Integer counter;
        private Throwable error;
        private Boolean succeeded;
        private long timestamp;
        private String fileData;

        public static Throwable getError(ProcessingState state) {
            return state.error;
        }

        public ProcessingState withFileCount(int count) {
            this.fileCount = count;
            return this;
        }

        public ProcessingState withCounter(int counter) {
            this.counter = counter;
            return this;
        }

        public ProcessingState markSucceeded() {
            this.succeeded = true;
            return this;
        }

        public ProcessingState setError(Throwable error) {
            this.error = error;
            return this;
        }

        public boolean isSucceeded() {
            // Only markSucceeded assigns this field, always to true, so non-null means the state
            // was marked succeeded.
            return succeeded != null;
        }

        public ProcessingState withFileData(String fileData) {
            this.fileData = fileData;
            return this;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public ProcessingState(String stateDescription) {
            this.stateDescription = stateDescription;
        }

        public String getStateKey() {
            // Appends a suffix to the description. With no counter the suffix is
            // empty, and withCounter(3) gives "_NUM_3".
            return stateDescription + (counter == null ? "" : String.format("_NUM_%d", counter));
        }

        @Override
        public String toString() {
            return new StringBuilder("ProcessingState{mStateDescription='").append(stateDescription)
                    .append("', mTimestamp=").append(timestamp)
                    .append(",\n\t\tmetaData[ mFileCount=").append(fileCount).append(", mCounter=").append(counter)
                    .append(", mError=").append(error).append(", mSucceeded=").append(succeeded).append(", mFileData='")
                    .append(fileData).append("']}").toString();
        }
    }

}
