/*
 * Bridges one device connection to a native reliable-transport library that calls back into the
 * static methods here. Each instance registers in CONNECTIONS under its connection id so those
 * callbacks can find it, and close removes it. A send runs sendDataBlob, native mlrSendDataBlob,
 * onSendDataBlobStart (which writes through the ServiceWriter, then calls mlrReadyToSend), then
 * onSendDataBlobComplete, which resolves the future stored under the transaction id. A receive
 * runs receiveRawPacket, then either the data callback directly or native parsing and
 * onParsedReceivedPacket. Handles must be opened with onOpenHandle before their packets reach
 * native code.
 */
package com.garmin.device.multilink.reliable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.garmin.health.HealthException;
import com.garmin.health.HexDump;
import com.garmin.health.LogFacade;
import com.garmin.health.SdkIoException;
import com.garmin.health.ServiceWriter;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiConsumer;

public class MLRConnectionHelper {

    public static final int MLR_STATUS_OK = 0;

    /**
     * Result codes returned to native code from the data callbacks. PENDING tells it the write
     * finishes later, which is signalled by mlrReadyToSend.
     */
    private static final int MLR_DATA_RESULT_SUCCESS = 0;
    private static final int MLR_DATA_RESULT_PENDING = 1;
    private static final int MLR_DATA_RESULT_FAILED = 2;

    /**
     * If no blob has started within this window, the configure fallback calls mlrReadyToSend
     * instead of rerunning the protocol.
     */
    private static final long READY_TO_SEND_BLOB_TIMEOUT = TimeUnit.MINUTES.toMillis(2);

    /**
     * The single thread on which every protocol run is posted, so runs never overlap one another.
     */
    private static final HandlerThread HANDLER_THREAD = new HandlerThread("MLR_HandlerThread");
    private static final Handler HANDLER;

    /**
     * Lets the static native callbacks find the helper for a connection id. A newer helper with
     * the same id replaces the older entry.
     */
    private static final ConcurrentHashMap<Integer, MLRConnectionHelper> CONNECTIONS = new ConcurrentHashMap<>();
    // in milliseconds
    private static final AtomicLong LAST_START_BLOB_TIME = new AtomicLong();

    private static final Logger LOGGER = LoggerFactory.getLogger("ML#MLRConnectionHelper");
    private static final String DETAILED_LOG_KEY = "MLR";
    private static final Logger DETAIL_LOGGER = LogFacade.getLogger(DETAILED_LOG_KEY);

    /**
     * Delay after a configure send before the fallback task checks whether native sending has
     * begun.
     */
    private static final long CONFIGURE_TIMEOUT = TimeUnit.SECONDS.toMillis(10);

    static {
        // The thread is started before the Handler is built, because getLooper waits until the
        // started thread has a looper.
        HANDLER_THREAD.start();
        HANDLER = new Handler(HANDLER_THREAD.getLooper());
    }

    private final ServiceWriter writer;
    private final int mlrConnectionId;
    /**
     * Handles currently open in native code. Its monitor also guards compound updates to
     * sendConfigureTimers.
     */
    private final HashSet<Integer> serviceHandles = new HashSet<>();
    // key=transactionId
    private final HashMap<Integer, FutureHolder> sendFutures = new HashMap<>();
    private final BiConsumer<Integer, byte[]> dataCallback;
    /**
     * Source of per-instance transaction ids; the first send gets 1.
     */
    private final AtomicInteger transactionId = new AtomicInteger();
    /**
     * The handles that need to send configure for should remove themselves here on successful
     * send configure.
     * <p>
     * Otherwise they will be dealt with by the Timers
     */
    private final ConcurrentHashMap<Integer, Timer> sendConfigureTimers = new ConcurrentHashMap<>();
    private final String macAddress;

    /**
     * Registers this helper so native callbacks for mlrConnectionId reach it. A previous helper
     * still registered under that id is replaced, and the replacement is only logged.
     */
    public MLRConnectionHelper(ServiceWriter writer, String macAddress, int mlrConnectionId, BiConsumer<Integer, byte[]> dataCallback) {
        this.writer = writer;
        this.mlrConnectionId = mlrConnectionId;
        this.dataCallback = dataCallback;
        this.macAddress = macAddress;
        if (CONNECTIONS.put(mlrConnectionId, this) != null) {
            detailedLog(macAddress, "New connection created before previous one closed, connectionId: " + mlrConnectionId);
        }
    }

    private static native int mlrOpenConnection(int handle, int mlrConnectionId, int retransmitTimerInMillis);

    private static native void mlrCloseConnection(int handle, int mlrConnectionId);

    private static native int mlrSendDataBlob(int handle, int mlrConnectionId, byte[] data, int transactionId);

    private static native void mlrReceiveRawPacket(int mlrConnectionId, byte[] rawData);

    static native void mlrReliableRunProtocol();

    private static native void mlrReadyToSend();

    /**
     * Called from native code after MLR parsed a packet, see {@link MLRConnectionHelper#receiveRawPacket(byte[])}.
     * <p>
     * Parsed packet is passed to callback.
     *
     * @param service handle of the service
     * @param mlrConnectionId connection id
     * @param data the data that was parsed, ready for digestion
     */
    private static int onParsedReceivedPacket(int service, int mlrConnectionId, byte[] data) {
        // Unknown connection ids and empty payloads are reported back as FAILED. Otherwise the
        // payload goes to the owning helper's data callback on the calling thread, and SUCCESS is
        // returned.
        String logMessage = "onParsedReceivedPacket: handle:" + service + ", connectionId:" + mlrConnectionId;
        MLRConnectionHelper senderHelper = CONNECTIONS.get(mlrConnectionId);
        if (senderHelper == null) {
            detailedLog(null, logMessage);
            LOGGER.error("onParsedReceivedPacket: MLR called invalid connection ID");
            return MLR_DATA_RESULT_FAILED;
        }

        detailedLog(senderHelper.macAddress, logMessage);

        if (data == null || data.length == 0) {
            LOGGER.error("onParsedReceivedPacket: MLR provided no parsed data");
            return MLR_DATA_RESULT_FAILED;
        }

        senderHelper.dataCallback.accept(service, data);
        return MLR_DATA_RESULT_SUCCESS;
    }

    /**
     * Called from native code; runs the reliable protocol on the handler thread.
     */
    private static void onRequestProcessing() {
        detailedLog(null, "onRequestProcessing");
        // Posting keeps protocol runs on HANDLER_THREAD rather than on whichever thread native
        // code called from.
        HANDLER.post(MLRConnectionHelper::mlrReliableRunProtocol);
    }

    /**
     * Called from native code when the data that was passed to {@link #sendDataBlob(int, byte[])} was transmitted.
     *
     * @param service handle of the service
     * @param mlrConnectionId connection id
     * @param transactionId data send transaction
     */
    private static void onSendDataBlobComplete(int service, int mlrConnectionId, int transactionId) {
        String extraMessage = "transaction:" + transactionId + ", handle:" + service + ", connectionId:" + mlrConnectionId;
        MLRConnectionHelper senderHelper = CONNECTIONS.get(mlrConnectionId);
        if (senderHelper == null) {
            detailedLog(null, "onSendDataBlobComplete: " + extraMessage);
            LOGGER.error("onSendDataBlobComplete: MLR called invalid connection ID");
            return;
        }

        detailedLog(senderHelper.macAddress, "onSendDataBlobComplete: " + extraMessage);

        FutureHolder sendHolder;
        // The transaction is removed under the map's lock, so a concurrent close or handle close
        // can't also resolve it. An id that is already gone is ignored.
        synchronized (senderHelper.sendFutures) {
            sendHolder = senderHelper.sendFutures.remove(transactionId);
        }

        if (sendHolder == null) {
            return;
        }

        sendHolder.future.set(null);
    }

    /**
     * Called from native code with a data blob that has to be written.
     *
     * @param service handle of the service
     * @param mlrConnectionId connection id
     * @param dataBlob data blob
     * @return MLR_DATA_RESULT_PENDING or MLR_DATA_RESULT_FAILED
     */
    private static int onSendDataBlobStart(int service, int mlrConnectionId, byte[] dataBlob) {
        // Stamped before any checks, so even a rejected blob start counts as activity for the
        // configure fallback's two-minute test.
        LAST_START_BLOB_TIME.set(SystemClock.elapsedRealtime());

        MLRConnectionHelper senderHelper = CONNECTIONS.get(mlrConnectionId);
        String macAddress = senderHelper != null ? senderHelper.macAddress : null;

        String extraMessage = "handle:" + service + ", connectionId: " + mlrConnectionId;
        detailedLog(macAddress, "onSendDataBlobStart: " + extraMessage);
        if (senderHelper == null) {
            LOGGER.error("onSendDataBlobStart: MLR called invalid connection ID");
            return MLR_DATA_RESULT_FAILED;
        } else {
            // sending has started, the fallback timer is no longer needed
            Timer timer = senderHelper.sendConfigureTimers.remove(service);
            if (timer != null) {
                timer.cancel();
            }
        }

        if (dataBlob == null || dataBlob.length == 0) {
            LOGGER.error("onSendDataBlobStart: MLR provided no data to send");
            return MLR_DATA_RESULT_FAILED;
        }

        // The write is asynchronous: native code is told PENDING now and is released with
        // mlrReadyToSend once the write succeeds or fails. directExecutor runs the callback on
        // whichever thread completes the write future. Throwables from mlrReadyToSend are
        // swallowed so they can't escape into that thread.
        Futures.addCallback(senderHelper.writer.write(service, dataBlob), new FutureCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                detailedLog(macAddress, "onSendDataBlobStart: success: handle:" + service);
                try {
                    mlrReadyToSend();
                } catch (Throwable throwable) {
                    // ignored
                }
            }

            @Override
            public void onFailure(Throwable ex) {
                LOGGER.error("Failed to write MLR data: handle:" + service, ex);
                try {
                    mlrReadyToSend();
                } catch (Throwable throwable) {
                    // ignored
                }
            }
        }, MoreExecutors.directExecutor());

        return MLR_DATA_RESULT_PENDING;
    }

    /**
     * Prefixes the MAC address when known and always logs to LOGGER; the detailed logger also gets
     * the message only in debug mode.
     */
    private static void logError(String macAddress, String logMessage) {
        if (macAddress != null) {
            logMessage = "[" + macAddress + "] " + logMessage;
        }

        LOGGER.error(logMessage);
        if (MLRInitializer.isDebug()) {
            DETAIL_LOGGER.error(logMessage);
        }
    }

    private static void detailedLog(String macAddress, String logMessage) {
        if (MLRInitializer.isDebug()) {
            if (macAddress != null) {
                logMessage = "[" + macAddress + "] " + logMessage;
            }

            DETAIL_LOGGER.trace(logMessage);
        }
    }

    /**
     * Only in debug mode, severity 1 is logged as an error and severity 2 as a warning, unless the
     * message starts with MLR_reliable_run_protocol. Returns whether anything was logged, so other
     * severities and non-debug mode yield false.
     */
    private static boolean logMlrEvent(int severity, String logMessage) {
        if (MLRInitializer.isDebug()) {
            if (severity == 1) {
                DETAIL_LOGGER.error(logMessage);
                return true;
            }

            if (severity == 2 && !logMessage.startsWith("MLR_reliable_run_protocol")) {
                DETAIL_LOGGER.warn(logMessage);
                return true;
            }
        }

        return false;
    }

    public void close() {
        // Deregistering first means that later native callbacks for this id log an error and
        // return instead of reaching this helper.
        MLRConnectionHelper removed = CONNECTIONS.remove(mlrConnectionId);
        if (removed != null) {
            detailedLog(removed.macAddress, "close()");
        }

        ArrayList<FutureHolder> futures;
        // State is snapshotted and cleared under each lock, then futures are failed, timers
        // cancelled and native handles closed outside the locks.
        synchronized (this.sendFutures) {
            futures = new ArrayList<FutureHolder>(this.sendFutures.values());
            this.sendFutures.clear();
        }

        Iterator futureIterator = futures.iterator();

        while (futureIterator.hasNext()) {
            FutureHolder holder = (FutureHolder) futureIterator.next();
            holder.future.setException(new HealthException("Connection closed"));
        }

        ArrayList<Integer> handles;
        ArrayList<Timer> timers;
        synchronized (serviceHandles) {
            handles = new ArrayList<Integer>(this.serviceHandles);
            this.serviceHandles.clear();
            timers = new ArrayList<>();
            timers.addAll(sendConfigureTimers.values());
            sendConfigureTimers.clear();
        }

        Iterator timerIterator = timers.iterator();

        while (timerIterator.hasNext()) {
            Timer timer = (Timer) timerIterator.next();
            timer.cancel();
        }

        Iterator handleIterator = handles.iterator();

        while (handleIterator.hasNext()) {
            Integer handle = (Integer) handleIterator.next();
            // Every handle that was open is closed in native code, after the timers that could
            // trigger a fallback run for it have been cancelled.
            mlrCloseConnection(handle, mlrConnectionId);
        }
    }

    public void onCloseHandle(int handle) {
        detailedLog(macAddress, "onCloseHandle: handle:" + handle);
        boolean notifyMlr;
        synchronized (serviceHandles) {
            // remove reports whether the handle was open, so native code is told only about
            // handles it actually opened.
            notifyMlr = serviceHandles.remove(handle);
            Timer timer = this.sendConfigureTimers.remove(handle);
            if (timer != null) {
                timer.cancel();
            }
        }

        if (notifyMlr) {
            mlrCloseConnection(handle, mlrConnectionId);
        }

        ArrayList<SettableFuture<Void>> closedFutures = new ArrayList<>();
        synchronized (sendFutures) {
            // Iterates over a copy of the keys so the matching entries can be removed during the
            // scan. Every pending send found for this handle is failed.
            Iterator<Integer> iterator = new HashSet<>(sendFutures.keySet()).iterator();
            while (iterator.hasNext()) {
                Integer transactionId = iterator.next();
                FutureHolder futureHolder = sendFutures.get(transactionId);
                if (futureHolder != null && futureHolder.handle == handle) {
                    closedFutures.add(futureHolder.future);
                    sendFutures.remove(transactionId);
                }
            }
        }

        for (SettableFuture<Void> future : closedFutures) {
            future.setException(new HealthException("Handle closed"));
        }
    }

    public int onOpenHandle(int handle, int serviceCode, int retransmitTimerInMillis) {
        // Two-digit uppercase hex, used only in log text; serviceCode 2 becomes 02.
        String serviceStr = String.format("%02X", serviceCode);

        // services other than 2 get a send-configure fallback timer
        synchronized (serviceHandles) {
            // A duplicate open is logged but still goes on to the native open.
            if (!serviceHandles.add(handle)) {
                logError(macAddress, "onOpenHandle already open: service:" + serviceStr + ", handle:" + handle);
            }

            if (serviceCode != 2) {
                // The timer is created idle here. sendDataBlob schedules the fallback on it, and
                // it is cancelled when native code starts sending on this handle or the handle
                // closes.
                Timer timer = new Timer();
                Timer previousTimer = sendConfigureTimers.put(handle, timer);
                if (previousTimer != null) {
                    previousTimer.cancel();
                }
            }
        }

        detailedLog(macAddress, "onOpenHandle: service:" + serviceStr + ", handle:" + handle);
        int result = mlrOpenConnection(handle, mlrConnectionId, retransmitTimerInMillis);
        if (result == MLR_STATUS_OK) {
            detailedLog(macAddress, "onOpenHandle: service:" + serviceStr + ", handle:" + handle + ", success");
            return result;
        }

        // On a native failure, the handle and its timer are rolled back so the handle counts as
        // closed and no fallback fires. The native status is returned unchanged.
        Timer timer;
        synchronized (serviceHandles) {
            serviceHandles.remove(handle);
            timer = sendConfigureTimers.remove(handle);
        }

        if (timer != null) {
            timer.cancel();
        }

        logError(macAddress, "onOpenHandle: service:" + serviceStr + ", handle:" + handle + ", failed:" + result);
        return result;
    }

    /**
     * Process a raw packet.
     * <p>
     * The data may be passed directly to the callback or to MLR depending of the packet type.
     * For MLR, the call will be routed to {@link #onParsedReceivedPacket(int, int, byte[])} later.
     *
     * @param rawData raw packet data
     */
    public void receiveRawPacket(byte[] rawData) {
        // rawData must hold at least one byte. The byte is sign-extended, so masking with 0xFF
        // recovers a service value of 0 to 255.
        int msb = rawData[0];
        int service = (msb & 0xFF);

        // A clear top bit means the packet bypasses the reliable layer: the callback gets the
        // service byte and a copy of the remaining bytes.
        if ((msb & 0x80) == 0) {
            this.dataCallback.accept(service, Arrays.copyOfRange(rawData, 1, rawData.length));
            return;
        }

        // Bits 4 to 6 of the first byte select the handle, which is folded into the range 0x80 to
        // 0x87. For example, first byte 0xA5 gives service 165; 0xA5 & 0x70 = 0x20, shifted right
        // to 2, gives handle 0x82 = 130.
        int serviceCode = (0x80 | ((msb & 0x70) >> 4)) & 0xFF;
        boolean handleFound;
        synchronized (serviceHandles) {
            handleFound = this.serviceHandles.contains(serviceCode);
        }

        // Only packets for an open handle go to native code, and they go whole, first byte
        // included. The parsed result comes back later through onParsedReceivedPacket.
        if (handleFound) {
            mlrReceiveRawPacket(this.mlrConnectionId, rawData);
            return;
        }

        // A flagged packet for a handle that isn't open is delivered raw, exactly like an
        // unflagged one.
        this.dataCallback.accept(service, Arrays.copyOfRange(rawData, 1, rawData.length));
    }

    public ListenableFuture<Void> sendDataBlob(int serviceCode, byte[] data) {
        SettableFuture<Void> future = SettableFuture.create();

        // The future is stored before the native call so that any completion or failure reported
        // for this transaction can find it. The serviceCode argument serves as the handle key
        // throughout.
        int transactionId = this.transactionId.incrementAndGet();
        synchronized (sendFutures) {
            sendFutures.put(transactionId, new FutureHolder(serviceCode, future));
        }

        Timer timer;
        synchronized (serviceHandles) {
            timer = this.sendConfigureTimers.get(serviceCode);
        }


        // A timer still present marks a handle on which native sending hasn't started since it was
        // opened; only then is a fallback scheduled.
        if (timer == null) {
            detailedLog(macAddress, "sendDataBlob: transaction:" + transactionId + ", handle:" + serviceCode + ", size:" + data.length);
        } else {
            String hexString;
            // Payloads of up to 30 bytes are logged in hex; longer ones are logged only by size.
            if (data.length <= 30) {
                hexString = HexDump.toHexString(data);
            } else {
                hexString = "[size:" + data.length + "]";
            }

            detailedLog(macAddress, "sendDataBlob: configure:" + hexString + ", transaction:" + transactionId + ", handle:" + serviceCode);

            try {
                // Timer.schedule throws if the timer was already cancelled, for example by a
                // concurrent onSendDataBlobStart or close; the surrounding catch logs that.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            synchronized (serviceHandles) {
                                // The entry is removed first so later sends on this handle no
                                // longer schedule fallbacks. A handle that has closed ends the
                                // task here.
                                sendConfigureTimers.remove(serviceCode);
                                timer.cancel();
                                if (!serviceHandles.contains(serviceCode)) {
                                    return; // handle closed
                                }
                            }
                            long currentTime = SystemClock.elapsedRealtime();
                            // Example: if the last blob started at 1,000 ms, the cut-off is
                            // 121,000 ms. At an elapsed time of 125,000, native code is released
                            // with mlrReadyToSend; at 110,000, the protocol is rerun instead. The
                            // stamp starts at 0, so if no blob has ever started, only uptime
                            // decides.
                            if (LAST_START_BLOB_TIME.get() + READY_TO_SEND_BLOB_TIMEOUT < currentTime) {
                                logError(macAddress, "send configure did not start within expected window. mlrReadyToSend since it has been 2min since last onSendDataBlobStart");
                                mlrReadyToSend();
                                return;
                            }

                            logError(macAddress, "send configure did not start within expected window. requestProcessing anyway");
                            HANDLER.post(MLRConnectionHelper::mlrReliableRunProtocol);

                        } catch (Throwable throwable) {
                            logError(macAddress, "send configure failed: " + throwable.getMessage());
                        }
                    }
                }, CONFIGURE_TIMEOUT);
            } catch (Throwable throwable) {
                logError(macAddress, "fallback timer failed: " + throwable.getMessage());
            }
        }

        // Native code may begin sending through onSendDataBlobStart from here; a non-OK status
        // means nothing was queued.
        int result = mlrSendDataBlob(serviceCode, this.mlrConnectionId, data, transactionId);

        // On failure the stored future is withdrawn and failed here, so the returned future is
        // already complete.
        if (result != MLR_STATUS_OK) {
            synchronized (this.sendFutures) {
                sendFutures.remove(transactionId);
            }

            detailedLog(macAddress, "sendDataBlob failed: status:" + result + ", transaction:" + transactionId);
            future.setException(new SdkIoException("Reliable write: sendDataBlob failed status:" + result));
        } else if (timer != null) {
            detailedLog(macAddress, "sendDataBlob: configure: success: handle:" + serviceCode);
        }

        return future;
    }

    /**
     * Pairs a pending future with its handle so onCloseHandle can find the sends on a closed
     * handle.
     */
    public static final class FutureHolder {
        final int handle;

        final SettableFuture<Void> future;

        public FutureHolder(int handle, SettableFuture<Void> future) {
            this.handle = handle;
            this.future = future;
        }
    }
}
