/*
 * Base class for a sync transfer that keeps two byte counters, a planned total and a sent amount,
 * and turns them into percentage progress. Its final methods adjust the counters and then hand off
 * to abstract hooks: transferChunk and prepareUpdate grow the total, while transferData and
 * transferFile grow the sent amount and may call reportProgress. restartSync and
 * transferWithCallback zero both counters before they start, so totals must be added after that
 * reset and before the data they cover is sent. getListener exposes one SyncListenerBroadcaster
 * built from the handler and the listener supplier.
 */
package com.garmin.health;

import android.os.Handler;
import android.util.Pair;

import com.garmin.health.sync.SyncListener;
import com.garmin.health.util.DataType;
import com.garmin.health.util.UpdateFile;

import java.io.File;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Base for sync transfers.
 * <p>
 * Tracks total and transferred byte counts and reports progress
 * while data, files and chunks are sent.
 */
public abstract class AbstractSyncTransfer {

    /**
     * Broadcaster built in the constructor; getListener returns this wrapper, never a raw listener
     * from the supplier.
     */
    private final SyncListener listener;
    /**
     * Kept alongside the broadcaster, which receives the same Handler.
     */
    private final Handler handler;
    /**
     * Planned bytes for the current run; transferChunk adds maxSize and prepareUpdate adds the
     * update file length.
     */
    private final AtomicLong totalBytes = new AtomicLong();
    /**
     * Bytes counted as sent; transferData and transferFile add to it, and both resets zero it
     * together with totalBytes.
     */
    private final AtomicLong transferredBytes = new AtomicLong();

    /**
     * Returns supported data types.
     *
     * @param highestFirmwareVersion Firmware version code.
     * @return Data types.
     */
    public abstract Set<DataType> getDataTypes(long highestFirmwareVersion);

    /**
     * Returns whether or not data type is supported.
     *
     * @param highestFirmwareVersion Firmware version code.
     * @param dataType               Target data type.
     * @return true if target data type is supported.
     */
    public boolean supportsDataType(long highestFirmwareVersion, DataType dataType) {
        // The set is fetched for the given firmware version on every call, so support can differ
        // between versions.
        return getDataTypes(highestFirmwareVersion).contains(dataType);
    }

    /**
     * Starts sync.
     *
     * @param highestFirmwareVersion Firmware version code.
     * @return True when sync is started.
     */
    public abstract boolean startSync(long highestFirmwareVersion);

    /**
     * Resets byte counters and starts sync.
     *
     * @param highestFirmwareVersion Firmware version code.
     * @return True when restart was successful.
     */
    public final boolean restartSync(long highestFirmwareVersion) {
        // Zeroing both counters first keeps bytes from an earlier run out of this run's
        // percentage.
        this.totalBytes.set(0);
        this.transferredBytes.set(0);

        return startSync(highestFirmwareVersion);
    }

    /**
     * Adds the payload size to the transferred bytes and sends the data.
     *
     * @param highestFirmwareVersion Firmware version code.
     * @param dataType               Synced data type.
     * @param dataset                Data payload.
     * @return true if transfer succeeded.
     */
    public final boolean transferData(long highestFirmwareVersion, DataType dataType, byte[] dataset) {
        // Progress is counted before sendData runs, so the reported percentage already includes
        // this payload even when the send returns false.
        updateProgress(highestFirmwareVersion, dataset.length);

        return sendData(highestFirmwareVersion, dataType, dataset);
    }

    /**
     * Adds the file size to the transferred bytes and sends the file.
     *
     * @param highestFirmwareVersion Firmware version code.
     * @param file                   File.
     * @return true if transfer succeeded.
     */
    public final boolean transferFile(long highestFirmwareVersion, Pair<File, Runnable> file) {
        // File.length() returns 0 for a missing file, which then adds nothing; the Runnable in
        // file.second is passed on to sendFile unchanged.
        updateProgress(highestFirmwareVersion, file.first.length());

        return sendFile(highestFirmwareVersion, file);
    }

    /**
     * Adds the chunk size to the total bytes and sends the chunk.
     *
     * @param highestFirmwareVersion Firmware version code.
     * @param data    data
     * @param maxSize maximum size of one chunk to be sent
     * @return true if transfer succeeded.
     */
    public final boolean transferChunk(long highestFirmwareVersion, Identifiable data, int maxSize) {
        // The total grows by maxSize, the per-chunk cap, not by a measured size; three calls with
        // maxSize 512 add 1536.
        totalBytes.addAndGet(maxSize);

        return sendChunk(highestFirmwareVersion, data, maxSize);
    }

    /**
     * Adds the delta to the transferred bytes and reports progress in percent
     * while the transferred bytes do not exceed the total.
     *
     * @param highestFirmwareVersion Firmware code.
     * @param deltaBytes             Delta transferred bytes count.
     */
    private void updateProgress(long highestFirmwareVersion, long deltaBytes) {
        // The total is read once; a report is made only while the running sent count stays at or
        // below it.
        long totalBytesCount = totalBytes.get();
        long totalTransferred = transferredBytes.addAndGet(deltaBytes);

        // With a total of 1000, deltas of 250 and 500 report 25 and 75; a further 300 brings the
        // count to 1050, above the total, so nothing more is reported until a reset.
        if (totalTransferred <= totalBytesCount) {
            // Dividing as double avoids integer truncation: 2 of 3 bytes gives 66.67, rounded to
            // 67. With both counters at 0 the quotient is NaN and Math.round yields 0.
            long newProgress = Math.round((double) totalTransferred / totalBytesCount * 100d);

            // Bounds the value to 0 to 100 before it reaches reportProgress, for instance when a
            // negative delta leaves the sent count below zero.
            if (newProgress < 0)
                newProgress = 0;

            if (newProgress > 100)
                newProgress = 100;

            reportProgress(highestFirmwareVersion, newProgress);
        }
    }

    /**
     * Reports current progress to listeners.
     *
     * @param highestFirmwareVersion Firmware version code.
     * @param progress               Progress value.
     */
    public abstract void reportProgress(long highestFirmwareVersion, long progress);

    /**
     * Send data.
     *
     * @param highestFirmwareVersion Firmware version code.
     * @param dataType               Data type.
     * @param data                   Message data.
     * @return true if success.
     */
    public abstract boolean sendData(long highestFirmwareVersion, DataType dataType, byte[] data);

    /**
     * Send file.
     *
     * @param highestFirmwareVersion Firmware version code.
     * @param file                   File.
     * @return true if success.
     */
    public abstract boolean sendFile(long highestFirmwareVersion, Pair<File, Runnable> file);

    /**
     * Send chunk.
     *
     * @param highestFirmwareVersion Firmware version code.
     * @param data                   Data.
     * @param maxChunkSize           Maximum size of one chunk to be sent
     * @return true if success.
     */
    public abstract boolean sendChunk(long highestFirmwareVersion, Identifiable data, int maxChunkSize);

    /**
     * Fetch currently available update files.
     *
     * @param highestFirmwareVersion Firmware version code.
     * @param updateFile             Requested file type update data.
     * @return Update pack file.
     */
    public abstract Pair<Integer, Pair<File, Runnable>> fetchUpdate(long highestFirmwareVersion, UpdateFile updateFile);

    /**
     * Check if an update is available.
     *
     * @param highestFirmwareVersion Firmware version code.
     * @param updateFile             Requested file type update data.
     * @return True when update is available
     */
    public abstract boolean hasUpdate(long highestFirmwareVersion, UpdateFile updateFile);

    /**
     * Fetches the update through fetchUpdate and adds its file size to the total bytes.
     *
     * @param highestFirmwareVersion Firmware version code.
     * @param updateFile             Requested file type update data.
     * @return Update pack number and corresponding file.
     */
    public final Pair<Integer, Pair<File, Runnable>> prepareUpdate(long highestFirmwareVersion, UpdateFile updateFile) {

        // The lookup is left to fetchUpdate; its integer and file pair are returned unchanged.
        Pair<Integer, Pair<File, Runnable>> updateFiles = fetchUpdate(highestFirmwareVersion, updateFile);

        // Only a non-null result grows the total, by the length of the file inside it; null leaves
        // the counters alone.
        if (null != updateFiles)
            totalBytes.addAndGet(updateFiles.second.first.length());

        return updateFiles;
    }

    /**
     * Resets byte counters and sends update with callback.
     *
     * @param highestFirmwareVersion Firmware code.
     * @param updatePusher           Completion event callback.
     * @return True when update successfully sent.
     */
    public final boolean transferWithCallback(long highestFirmwareVersion, Consumer<Integer> updatePusher) {
        // Zeroing here also discards any total added by an earlier prepareUpdate call.
        totalBytes.set(0);
        transferredBytes.set(0);

        return sendWithCallback(highestFirmwareVersion, updatePusher);
    }

    /**
     * Send update data with callback.
     *
     * @param highestFirmwareVersion Firmware code.
     * @param updatePusher           Completion event callback.
     * @return True when update successfully sent.
     */
    public abstract boolean sendWithCallback(long highestFirmwareVersion, Consumer<Integer> updatePusher);

    /**
     * Constructor.
     *
     * @param handler  Broadcasting destination.
     * @param listener Supplier of sync listeners.
     */
    public AbstractSyncTransfer(Handler handler, Supplier<Set<SyncListener>> listener) {
        this.handler = handler;
        // The supplier itself, not a snapshot of its set, is passed to SyncListenerBroadcaster.
        this.listener = new SyncListenerBroadcaster(handler, listener);
    }

    /**
     * Returns sync listener.
     */
    public SyncListener getListener() {
        // The field is final, so every call returns the same broadcaster.
        return this.listener;
    }
}
