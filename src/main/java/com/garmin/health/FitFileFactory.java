/*
 * Decodes FIT bytes, inflating them first if asked, with a MesgBroadcaster whose listeners write a
 * begin time into slot 0 and an end time into slot 1 of a shared two-element array. The pair is
 * then wrapped with the caller's bytes in a FitFile. A set of short tags records which listeners
 * fired, for one debug log line. isFitFile runs a separate broadcaster whose listeners only flip a
 * flag, and writeTestFile saves raw bytes under a TestFiles subfolder.
 */
package com.garmin.health;

import com.garmin.health.database.dtos.FitFile;
import com.garmin.health.sync.Timestamp;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.DataFormatException;

public final class FitFileFactory {
    private static final int HEADER_SIZE = 14;
    private static final ClassLogger LOG = ClassLogger.forClass(FitFileFactory.class);
    private static final byte[] MAGIC_BYTES = {66, 111, 97, 116, 121, 77, 99, 66, 111, 97, 116, 102, 97, 99, 101};

    /**
     * Returns {begin, end} or null. Both slots start at -1, meaning not seen; each listener
     * overwrites its slot, so the values come from the last qualifying message in stream order,
     * not the first.
     */
    public static long[] parseTimestamps(byte[] data, boolean compressed, long id) {
        if (compressed) {
            try {
                // Reassigns only the local parameter; parseFitFile still stores the bytes it was
                // given.
                data = ZipDecompressor.INSTANCE.decompress(data);
            } catch (DataFormatException e) {
                LOG.error("Exception while decompressing data file.", e);
                // Decompression errors are logged and reported as null, the same result as a
                // missing timestamp.
                return null;
            }
        }
        long[] ret = {-1, -1};
        HealthRuntimeException failure = null;
        // Raw set of tag strings, read only by the debug log below.
        HashSet listenersTriggeredSet = new HashSet();
        FitStreamDecoder config = new FitStreamDecoder();
        // Listeners fire while broadcast decodes, writing into ret and the tag set as each message
        // arrives.
        MesgBroadcaster broadcaster = new MesgBroadcaster(config);

        // Only FileId and NeuralNetworkInfo messages set the begin slot; every other listener here
        // except Marker writes the end slot.
        broadcaster.addListener((FileIdListener) (message) -> FitFileFactory.captureTimestamp(ret, listenersTriggeredSet, message));
        broadcaster.addListener((NeuralNetworkInfoListener) (message) -> FitFileFactory.captureTimestamp(ret, listenersTriggeredSet, message));
        broadcaster.addListener((DeviceInfoListener) (message) -> FitFileFactory.captureTimestamp(ret, listenersTriggeredSet, message));
        broadcaster.addListener((CycleListener) (message) -> FitFileFactory.captureTimestamp(ret, listenersTriggeredSet, message));
        broadcaster.addListener((SampleListener) (message) -> FitFileFactory.captureTimestamp(ret, listenersTriggeredSet, message));
        broadcaster.addListener((TimedEventListener) (message) -> FitFileFactory.captureTimestamp(ret, listenersTriggeredSet, message));
        broadcaster.addListener((RecordTimestampListener) (message) -> FitFileFactory.captureTimestamp(ret, listenersTriggeredSet, message));
        broadcaster.addListener((ReadingListener) (message) -> FitFileFactory.captureTimestamp(ret, listenersTriggeredSet, message));
        broadcaster.addListener((RecordMesgListener) (message) -> FitFileFactory.captureTimestamp(ret, listenersTriggeredSet, message));
        broadcaster.addListener((SummaryListener) (message) -> FitFileFactory.captureTimestamp(ret, listenersTriggeredSet, message));
        broadcaster.addListener((MesgEventListener) (message) -> FitFileFactory.captureTimestamp(ret, listenersTriggeredSet, message));
        broadcaster.addListener((EndOfFileListener) (message) -> FitFileFactory.captureTimestamp(ret, listenersTriggeredSet, message));
        broadcaster.addListener((HsaEventDataListener) (message) -> FitFileFactory.captureTimestamp(ret, listenersTriggeredSet, message));
        broadcaster.addListener((HsaEventMesgListener) (message) -> FitFileFactory.captureTimestamp(ret, listenersTriggeredSet, message));
        broadcaster.addListener((SleepLevelListener) (message) -> FitFileFactory.captureTimestamp(ret, listenersTriggeredSet, message));
        // Marker derives the end from whatever begin has been captured when it arrives, so its
        // result depends on message order in the stream.
        broadcaster.addListener((MarkerListener) (message) -> FitFileFactory.captureDerivedEnd(ret, listenersTriggeredSet, message));

        try {
            broadcaster.broadcast(new ByteArrayInputStream(data));
        } catch (HealthRuntimeException e) {
            // A parse error does not abort: timestamps captured before it are kept and judged
            // below.
            failure = e;
            LOG.error("Exception in FitFile parsing.", e);
        }
        ClassLogger logger = LOG;
        // Tags are joined in HashSet iteration order, so their order in the log is not stable.
        logger.debug("Listeners Triggered: [" + String.join(", ", listenersTriggeredSet) + "]");
        // Compressed input tolerates a decode error as long as both slots were filled;
        // uncompressed input fails on any error. E.g. a truncated stream that already yielded a
        // FileId and a Record returns the pair if compressed, null otherwise.
        if ((failure != null && !compressed) || ret[0] == -1 || ret[1] == -1) {
            Object[] objArr = new Object[3];
            // failure is null here when only a slot is missing, hence the explicit string.
            objArr[0] = failure == null ? "null" : failure.toString();
            objArr[1] = Long.valueOf(ret[0]);
            objArr[2] = Long.valueOf(ret[1]);
            logger.error("Create File Failed: failure=%s, ret[0]=%d, ret[1]=%d", objArr);
            return null;
        }
        return ret;
    }

    /**
     * Both getTimeCreated and its seconds are checked, so a FileId without a creation time leaves
     * slot 0 alone.
     */
    private static void captureTimestamp(long[] timestamps, Set set, FileIdMessage message) {
        if (!(message.getTimeCreated() == null || message.getTimeCreated().getSeconds() == null)) {
            long d = message.getTimeCreated().getSeconds().longValue();
            TimeUnit secondsToMillis = TimeUnit.SECONDS;
            timestamps[0] = GarminTimeUtils.toUnixTime(d, secondsToMillis, secondsToMillis);
            set.add("n00");
        }
    }

    /**
     * Also writes slot 0, so when a file holds both this and a FileId message, the later one in
     * the stream wins.
     */
    private static void captureTimestamp(long[] timestamps, Set set, NeuralNetworkInfoMesg message) {
        if (!(message == null || message.getTimestamp() == null)) {
            long d = message.getTimestamp().getSeconds().longValue();
            TimeUnit secondsToMillis = TimeUnit.SECONDS;
            timestamps[0] = GarminTimeUtils.toUnixTime(d, secondsToMillis, secondsToMillis);
            set.add("qv0");
        }
    }

    /**
     * First of the end-slot writers; like the rest it replaces any earlier end value, so slot 1
     * ends up holding the last timestamped message of these types.
     */
    private static void captureTimestamp(long[] timestamps, Set set, DeviceInfoMessage message) {
        if (message.getTimestamp() != null) {
            long d = message.getTimestamp().getSeconds().longValue();
            TimeUnit secondsToMillis = TimeUnit.SECONDS;
            timestamps[1] = GarminTimeUtils.toUnixTime(d, secondsToMillis, secondsToMillis);
            set.add("rp");
        }
    }

    private static void captureTimestamp(long[] timestamps, Set set, CycleRecord message) {
        if (message.getTimestamp() != null) {
            long d = message.getTimestamp().getSeconds();
            TimeUnit secondsToMillis = TimeUnit.SECONDS;
            timestamps[1] = GarminTimeUtils.toUnixTime(d, secondsToMillis, secondsToMillis);
            set.add("ms0");
        }
    }

    private static void captureTimestamp(long[] timestamps, Set set, SampleMesg message) {
        if (message.getTimestamp() != null) {
            long d = message.getTimestamp().getSeconds();
            TimeUnit secondsToMillis = TimeUnit.SECONDS;
            timestamps[1] = GarminTimeUtils.toUnixTime(d, secondsToMillis, secondsToMillis);
            set.add("xj0");
        }
    }

    /**
     * TimedEvent carries its time in getTime rather than getTimestamp, and both it and its seconds
     * are checked.
     */
    private static void captureTimestamp(long[] timestamps, Set set, TimedEventMesg message) {
        if (message.getTime() != null && message.getTime().getSeconds() != null) {
            long d = message.getTime().getSeconds().longValue();
            TimeUnit secondsToMillis = TimeUnit.SECONDS;
            timestamps[1] = GarminTimeUtils.toUnixTime(d, secondsToMillis, secondsToMillis);
            set.add("zl1");
        }
    }

    private static void captureTimestamp(long[] timestamps, Set set, DecodedRecordMesg message) {
        if (message.getTimestamp() != null) {
            long d = message.getTimestamp().getSeconds().longValue();
            TimeUnit secondsToMillis = TimeUnit.SECONDS;
            timestamps[1] = GarminTimeUtils.toUnixTime(d, secondsToMillis, secondsToMillis);
            set.add("g61");
        }
    }

    private static void captureTimestamp(long[] timestamps, Set set, ReadingMesg message) {
        if (message.getTimestamp() != null) {
            long d = message.getTimestamp().getSeconds().longValue();
            TimeUnit secondsToMillis = TimeUnit.SECONDS;
            timestamps[1] = GarminTimeUtils.toUnixTime(d, secondsToMillis, secondsToMillis);
            set.add("qj1");
        }
    }

    /**
     * RecordMesg and DecodedRecordMesg have separate handlers and tags, both writing the end slot.
     */
    private static void captureTimestamp(long[] timestamps, Set set, RecordMesg message) {
        if (message.getTimestamp() != null) {
            long d = message.getTimestamp().getSeconds().longValue();
            TimeUnit secondsToMillis = TimeUnit.SECONDS;
            timestamps[1] = GarminTimeUtils.toUnixTime(d, secondsToMillis, secondsToMillis);
            set.add("xc1");
        }
    }

    private static void captureTimestamp(long[] timestamps, Set set, SummaryMesg message) {
        if (message.getTimestamp() != null) {
            long d = message.getTimestamp().getSeconds().longValue();
            TimeUnit secondsToMillis = TimeUnit.SECONDS;
            timestamps[1] = GarminTimeUtils.toUnixTime(d, secondsToMillis, secondsToMillis);
            set.add("e2");
        }
    }

    private static void captureTimestamp(long[] timestamps, Set set, MesgEvent message) {
        if (message.getTimestamp() != null) {
            long d = message.getTimestamp().getSeconds().longValue();
            TimeUnit secondsToMillis = TimeUnit.SECONDS;
            timestamps[1] = GarminTimeUtils.toUnixTime(d, secondsToMillis, secondsToMillis);
            set.add("ed1");
        }
    }

    private static void captureTimestamp(long[] timestamps, Set set, EndOfFileMessage message) {
        if (message.getTimestamp() != null) {
            long d = message.getTimestamp().getSeconds().longValue();
            TimeUnit secondsToMillis = TimeUnit.SECONDS;
            timestamps[1] = GarminTimeUtils.toUnixTime(d, secondsToMillis, secondsToMillis);
            set.add("tv");
        }
    }

    private static void captureTimestamp(long[] timestamps, Set set, HsaEventData message) {
        if (message.getTimestamp() != null) {
            long d = message.getTimestamp().getSeconds().longValue();
            TimeUnit secondsToMillis = TimeUnit.SECONDS;
            timestamps[1] = GarminTimeUtils.toUnixTime(d, secondsToMillis, secondsToMillis);
            set.add("pw");
        }
    }

    private static void captureTimestamp(long[] timestamps, Set set, HsaEventMesg message) {
        if (message.getTimestamp() != null) {
            long d = message.getTimestamp().getSeconds().longValue();
            TimeUnit secondsToMillis = TimeUnit.SECONDS;
            timestamps[1] = GarminTimeUtils.toUnixTime(d, secondsToMillis, secondsToMillis);
            set.add("zd0");
        }
    }

    /**
     * Last of the end-slot readers; Marker below is the only listener that computes a time rather
     * than reading one.
     */
    private static void captureTimestamp(long[] timestamps, Set set, SleepLevelMessage message) {
        if (message.getTimestamp() != null) {
            long d = message.getTimestamp().getSeconds().longValue();
            TimeUnit secondsToMillis = TimeUnit.SECONDS;
            timestamps[1] = GarminTimeUtils.toUnixTime(d, secondsToMillis, secondsToMillis);
            set.add("kg1");
        }
    }

    // The end time is derived as 30 seconds after the begin time.
    private static void captureDerivedEnd(long[] timestamps, Set set, MarkerMesg message) {
        // Leaves slot 1 unchanged when no begin was captured yet; e.g. begin 1000 sets end to
        // 1030, and a later end-slot message can still overwrite it.
        long begin = timestamps[0];
        if (begin != -1) {
            timestamps[1] = begin + 30;
            set.add("wi0");
        }
    }

    /**
     * Null when parseTimestamps fails; otherwise the FitFile holds the caller's original bytes,
     * still compressed if compressed was true, plus the begin and end pair.
     */
    public static FitFile parseFitFile(long id, byte[] data, boolean compressed) {
        long[] timestamps = parseTimestamps(data, compressed, id);
        if (timestamps == null) {
            return null;
        }
        Timestamp timestamp = new Timestamp();
        timestamp.setBeginTimestamp(timestamps[0]);
        timestamp.setEndTimestamp(timestamps[1]);
        return new FitFile(data, id, timestamp);
    }

    /**
     * Treats data as uncompressed, so any decode error yields null.
     */
    public static FitFile parseFitFile(long id, byte[] data) {
        return parseFitFile(id, data, false);
    }

    /**
     * True once any of the five listed message types is decoded; errors are swallowed, so a stream
     * that breaks after such a message still counts, while empty or unrelated data gives false.
     */
    public static boolean isFitFile(byte[] data) {
        FitStreamDecoder config = new FitStreamDecoder();
        MesgBroadcaster broadcaster = new MesgBroadcaster(config);
        // AtomicBoolean serves as a mutable holder the lambdas can capture, since they cannot
        // assign a local.
        AtomicBoolean isValid = new AtomicBoolean(false);
        // Listeners
        broadcaster.addListener((NeuralNetworkInfoListener) (message) -> FitFileFactory.markDetected(isValid, message));
        broadcaster.addListener((NeuralNetworkDataListener) (message) -> FitFileFactory.markDetected(isValid, message));
        broadcaster.addListener((SleepLevelListener) (message) -> FitFileFactory.markDetected(isValid, message));
        broadcaster.addListener((DeviceEventListener) (message) -> FitFileFactory.markDetected(isValid, message));
        broadcaster.addListener((SleepRestlessMomentsListener) (message) -> FitFileFactory.markDetected(isValid, message));

        try {
            broadcaster.broadcast(new ByteArrayInputStream(data));
        }
        catch (HealthRuntimeException ignored) {
        }
        return isValid.get();
    }

    /**
     * Message contents are ignored; its arrival alone is the signal.
     */
    private static void markDetected(AtomicBoolean atomicBoolean, NeuralNetworkInfoMesg message) {
        atomicBoolean.set(true);
    }

    private static void markDetected(AtomicBoolean atomicBoolean, NeuralNetworkDataMesg message) {
        atomicBoolean.set(true);
    }

    private static void markDetected(AtomicBoolean atomicBoolean, SleepLevelMessage message) {
        atomicBoolean.set(true);
    }

    private static void markDetected(AtomicBoolean atomicBoolean, DeviceEvent message) {
        atomicBoolean.set(true);
    }

    private static void markDetected(AtomicBoolean atomicBoolean, SleepRestlessMomentsMessage message) {
        atomicBoolean.set(true);
    }

    /**
     * Creates the TestFiles subfolder with mkdir, so the parent directory must already exist; an
     * existing file of the same name is overwritten, and any error, including a TestFiles path
     * that is a plain file, yields false.
     */
    public static boolean writeTestFile(File directory, String fileName, byte[] data) {
        File testDir = new File(directory, "TestFiles");
        boolean exists = testDir.exists();
        // If the folder exists the ternary yields true; otherwise it yields mkdir's result.
        if (!exists ? testDir.mkdir() : exists) {
            File testFile = new File(testDir, fileName);
            // try-with-resources closes the stream on both success and failure.
            try (FileOutputStream stream = new FileOutputStream(testFile)) {
                stream.write(data);
                return true;
            } catch (Throwable e) {
                LOG.error("Error Creating TestFile", e);
            }
        }
        return false;
    }
}
