/*
 * Sends Multi-Link handle commands (register, close one handle, close all) as little-endian
 * packets on a GATT characteristic and matches the device's replies to the requests waiting for
 * them. Each send stores a PendingRequest in pendingRequests under a key packed from the reply's
 * command id and a type or handle, writes the packet, and returns a future limited by a timeout.
 * onDataReceived parses incoming packets, passes invalid-handle and closed-handle events to the
 * IntSetter listener, and completes or fails the matching pending future. close() must be the last
 * call: it stops the timeout scheduler and fails every request still waiting.
 */
package com.garmin.health;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.TimeUnit;

import android.util.SparseArray;

import com.google.common.util.concurrent.SettableFuture;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Sends run on the caller's thread while packets arrive through onDataReceived, so every access to
 * pendingRequests synchronizes on the map itself.
 */
public final class MultiLinkRegistration implements Closeable, DataReceiver {
    /**
     * Command bytes go at offset 1 of a request, right after REQUEST_HEADER.
     */
    private static final byte REGISTER_COMMAND = 0x00;
    private static final byte CLOSE_HANDLE_COMMAND = 0x02;
    private static final byte CLOSE_ALL_COMMAND = 0x05;
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;
    /**
     * Every outgoing request starts with this byte, and an incoming packet is handled only if its
     * first byte matches it.
     */
    public static final byte REQUEST_HEADER = 0x00;

    private static final int DEFAULT_TIMEOUT_SECONDS = 5;
    private static final int REGISTER_TIMEOUT_SECONDS = 30;

    // Keyed by packed command type and handle
    private final SparseArray<PendingRequest<? extends BaseMessage>> pendingRequests = new SparseArray<>();
    /**
     * Holds the callback for invalid-handle and closed-handle events. When it is null these events
     * are dropped, and each packet reads it again, so setListener can replace it at any time.
     */
    private final AtomicReference<IntSetter> listener = new AtomicReference<>();

    private final UUID serviceUuid;
    private final UUID characteristicUuid;
    private final BleDevice gatt;
    /**
     * Written into every request and compared with every reply. Replies for another device id are
     * ignored, except invalid-handle notices, which are passed on before the check.
     */
    private final long deviceId;
    /**
     * A single thread used only to time out pending futures. close() shuts it down and no new one
     * is ever made.
     */
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    private final Logging.Logger logger;

    /**
     * Puts the low 8 bits of typeId in bits 16 to 23 and the low 16 bits of handleId below them.
     * For example, packHandleKey(3, 0x1234) is 0x31234 and packHandleKey(6, 0) is 0x60000. Higher
     * bits are dropped, so a handleId of 0x10005 gives the same key as 5.
     */
    private static int packHandleKey(int typeId, int handleId) {
        return (typeId & 0xFF) << 16 | (handleId & 0xFFFF);
    }

    public MultiLinkRegistration(
            BleDevice gatt, UUID serviceUuid, UUID characteristicUuid, long deviceId) {
        // Null arguments are rejected before anything is registered, so a failed construction
        // leaves no listener on the connection.
        if (gatt == null) {
            throw new IllegalArgumentException("gatt is null");
        } else if (serviceUuid == null || characteristicUuid == null) {
            throw new IllegalArgumentException("characteristic is null");
        }

        this.logger = Logging.LoggerFactory.getLogger(
                LogTags.buildLogTag("CommandManager", this, gatt.getMacAddress()));
        this.gatt = gatt;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.deviceId = deviceId;
        // Registers last, after every field is set, so a packet that arrives at once finds a fully
        // built object.
        this.gatt.addCharacteristicListener(LogTags.SERVICE_UUID, serviceUuid, this);
    }

    /**
     * Ignores its Void argument and returns the future that onDataReceived completes when the
     * matching reply arrives.
     */
    private static ListenableFuture unwrapFuture(
            PendingRequest<? extends BaseMessage> pendingRequest, Void __) {
        return pendingRequest.future;
    }

    /**
     * Accepts every reply, so any reply that reaches a closeHandle request completes it.
     */
    private static boolean matchesCommand(BaseMessage input) {
        return true;
    }

    /**
     * Accepts every reply, so the first reply that reaches the close-all request completes it.
     */
    static boolean matchesResponse(BaseMessage input) {
        return true;
    }

    public void setListener(IntSetter listener) {
        this.listener.set(listener);
    }

    /**
     * Allows REGISTER_TIMEOUT_SECONDS, longer than the other commands. The request is keyed by
     * reply command 1 and the type, so the reply's service type must equal the type: registering type 5
     * waits on key 0x10005.
     */
    public ListenableFuture<RegisterResult> registerHandle(int type, int handle) {
        logger.debugValue(type, "Register {}");
        // The layout is 1 header byte, 1 command byte, 8 bytes of deviceId, 2 bytes of type and 1
        // byte of handle, 13 bytes in all.
        final ByteBuffer buffer = ByteBuffer.allocate(13);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(REQUEST_HEADER);
        buffer.put(REGISTER_COMMAND);
        buffer.putLong(deviceId);
        // Only the low 16 bits of type are sent.
        buffer.putShort((short) type);
        // A negative handle throws before anything is stored or written. Handles above 255 still
        // pass, and the byte cast drops their high bits.
        if (handle < 0) {
            throw new IllegalArgumentException("Invalid command flags");
        }
        buffer.put((byte) handle);

        return sendCommandWithTimeout(packHandleKey(RegisterResult.MESSAGE_TYPE, type), buffer.array(), message -> checkNotPendingAuth(type, message),
                REGISTER_TIMEOUT_SECONDS);
    }

    /**
     * Predicate for register replies. A status of 2 is logged and returns false, so onDataReceived
     * leaves the future unset and the request keeps waiting on its key. Any other status completes
     * it.
     */
    private boolean checkNotPendingAuth(int type, BaseMessage message) {
        if (((RegisterResult) message).getStatus() == RegisterResult.STATUS_PENDING_AUTH) {
            logger.warnValue(type, "Register {} pending auth");
            return false;
        }

        return true;
    }

    /**
     * Uses the same 13-byte layout as registerHandle but with the close command. The handle is not
     * range-checked, so only its low 8 bits are sent, and the key pairs reply command 3 with the
     * type.
     */
    public ListenableFuture<StatusResponse> closeHandle(int type, int handle){
        logger.debug("Closing handle {} on {}", handle, type);
        final ByteBuffer buffer = ByteBuffer.allocate(13);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(REQUEST_HEADER);
        buffer.put(CLOSE_HANDLE_COMMAND);
        buffer.putLong(deviceId);
        buffer.putShort((short) type);
        buffer.put((byte) handle);

        return sendCommand(packHandleKey(StatusResponse.MESSAGE_TYPE, type), buffer.array(), MultiLinkRegistration::matchesCommand);
    }

    /**
     * Sends 12 bytes with a zero type and no handle byte. It waits on key 0x60000 (command 6,
     * handle 0), so only a close-all reply whose handle reads 0 completes it.
     */
    public ListenableFuture<DeviceInfoPacket> closeAllHandles(){
        logger.info("Closing all handles");
        final ByteBuffer buffer = ByteBuffer.allocate(12);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(REQUEST_HEADER);
        buffer.put(CLOSE_ALL_COMMAND);
        buffer.putLong(deviceId);
        buffer.putShort((short) 0);

        return sendCommand(packHandleKey(DeviceInfoPacket.PACKET_TYPE, 0), buffer.array(), MultiLinkRegistration::matchesResponse);
    }

    /**
     * Uses DEFAULT_TIMEOUT_SECONDS, 5 seconds.
     */
    private <T extends BaseMessage> ListenableFuture<T> sendCommand(int type,
            byte[] payload, com.google.common.base.Predicate<BaseMessage> predicate) {
        return sendCommandWithTimeout(type, payload, predicate, DEFAULT_TIMEOUT_SECONDS);
    }

    private <T extends BaseMessage> ListenableFuture<T> sendCommandWithTimeout(int type,
            byte[] payload, com.google.common.base.Predicate<BaseMessage> predicate, int timeoutSeconds) {
        // The request is stored before the write, so a fast reply cannot arrive ahead of its
        // entry. Only one request per key is tracked: put replaces any earlier entry with the same
        // key.
        final PendingRequest<T> pendingRequest = new PendingRequest<>(predicate);
        synchronized (pendingRequests) {
            pendingRequests.put(type, pendingRequest);
        }

        ListenableFuture<T> out;
        ListenableFuture sendResult =
            Futures.transformAsync(gatt.writeCharacteristic(LogTags.SERVICE_UUID, characteristicUuid, payload),
                input -> unwrapFuture(pendingRequest, input), MoreExecutors.directExecutor());
        try {
            // The timeout is given in seconds
            out = Futures.withTimeout(sendResult, timeoutSeconds, TimeUnit.SECONDS, scheduler);
        } catch (RejectedExecutionException e) {
            // close() calls shutdownNow on scheduler. A rejection here reaches the caller as a
            // failed future carrying a HealthException, not as a thrown exception.
            logger.warn("Operation rejected. Multi-Link is closed");
            SettableFuture failed = SettableFuture.create();
            failed.setException(new HealthException("Multi-Link connection closed"));
            out = failed;
        }
        // However out ends, its entry is removed if it is still the one stored under its key, so a
        // reply that arrives later finds no pending request and is ignored.
        out.addListener(() -> removePending(type, pendingRequest), MoreExecutors.directExecutor());

        return out;
    }

    private void removePending(int type, PendingRequest<? extends BaseMessage> pendingRequest) {
        synchronized (pendingRequests) {
            if (pendingRequests.get(type) == pendingRequest) {
                pendingRequests.remove(type);
            }
        }
    }

    @Override
    public void close() {
        // Incoming packets are stopped first, then the timer, and only then are the waiting
        // requests failed.
        gatt.removeCharacteristicListener(this);
        scheduler.shutdownNow();

        // Take a copy of all of the pending futures and clear them.
        List<SettableFuture<?>> futuresCopy = new ArrayList<>();
        // The futures are collected and the map is emptied inside the lock. They are failed only
        // after the lock is released, so nothing set off by failing them runs while the map is
        // held.
        synchronized (pendingRequests) {
            for (int i = 0; i < pendingRequests.size(); ++i) {
                final int key = pendingRequests.keyAt(i);
                PendingRequest<? extends BaseMessage> request = pendingRequests.get(key);

                futuresCopy.add(request.future);
            }

            pendingRequests.clear();
        }

        for (SettableFuture<?> future : futuresCopy) {
            future.setException(new HealthException("Multi-Link connection closed"));
        }
    }

    @Override
    public void onDataReceived(BleDevice gatt, UUID service, UUID characteristic, byte[] value) {
        if (serviceUuid.equals(characteristic)) {
            // Packets that are null, shorter than 13 bytes or do not start with REQUEST_HEADER are
            // dropped without logging.
            if (value != null && value.length >= 13 && value[0] == REQUEST_HEADER) {
                final BaseMessage baseMessage = parseCommand(value);
                if (baseMessage == null) {
                    logger.error("Multi-Link command failed to parse.");
                } else if (baseMessage.getCommandId() == InvalidHandleMessage.MESSAGE_TYPE) {
                    // Invalid-handle notices (command 4) are checked before the device id. They
                    // reach the listener for any device id and never complete a pending request.
                    logger.debugValue(((InvalidHandleMessage) baseMessage).getInvalidHandle(), "Invalid Multi-Link handle: {}");
                    IntSetter intSetter = listener.get();
                    if(intSetter != null) {
                        intSetter.setPrimary(((InvalidHandleMessage) baseMessage).getInvalidHandle());
                    }
                } else if (baseMessage.getDeviceId() == deviceId) {
                    // A close reply (command 3) notifies the listener and can also complete a
                    // waiting closeHandle request below.
                    if (baseMessage.getCommandId() == StatusResponse.MESSAGE_TYPE) {
                        logger.debugValue(((StatusResponse) baseMessage).getSequence(), "Handle closed: {}");
                        IntSetter intSetter = listener.get();
                        if(intSetter != null) {
                            intSetter.setSecondary(((StatusResponse) baseMessage).getSequence());
                        }
                    }
                    // Error responses carry the type of the request they answer
                    int responseType = baseMessage.getCommandId() == RecordHeader.MARKER
                        ? ((RecordHeader) baseMessage).getFlags()
                        : baseMessage.getCommandId();
                    // A register reply with command 1 and handle 5 gives key 0x10005, the key
                    // registerHandle stored for type 5.
                    int baseMessageKey = packHandleKey(responseType, baseMessage.getServiceType());
                    PendingRequest<BaseMessage> pendingRequest = null;
                    // The lock covers only the lookup. Completing the future happens outside it.
                    synchronized (pendingRequests) {
                        pendingRequest = (PendingRequest<BaseMessage>) pendingRequests.get(
                                baseMessageKey);
                    }

                    if (pendingRequest != null) {
                        // An error reply fails the request with an IOException without running its
                        // predicate.
                        if (baseMessage.getCommandId() == RecordHeader.MARKER) {
                            pendingRequest.future.setException(new IOException("Unknown command type"));
                        } else {
                            try {
                                // If the predicate returns false, the future stays pending and the
                                // entry stays in the map until another reply, the timeout or close
                                // ends it.
                                if (pendingRequest.predicate.apply(baseMessage)) {
                                    pendingRequest.future.set(baseMessage);
                                }
                            } catch (Exception e) {
                                logger.errorWithCause("Failed to run predicate on handler", e);
                                // If the predicate throws, the future fails with that same
                                // exception.
                                pendingRequest.future.setException(e);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the command byte at index 1. A byte of 0xFF reads as -1 because Java bytes are
     * signed. Unknown ids are logged and return null, which onDataReceived reports as a parse
     * failure.
     */
    private BaseMessage parseCommand(byte[] data) {
        BaseMessage baseMessage = null;
        final byte commandId = data[1];
        switch (commandId) {
            case RegisterResult.MESSAGE_TYPE:
                baseMessage = RegisterResult.parse(data);
                break;
            case StatusResponse.MESSAGE_TYPE:
                baseMessage = StatusResponse.parse(data);
                break;
            case InvalidHandleMessage.MESSAGE_TYPE:
                baseMessage = InvalidHandleMessage.parse(data);
                break;
            case DeviceInfoPacket.PACKET_TYPE:
                baseMessage = DeviceInfoPacket.parse(data);
                break;
            case RecordHeader.MARKER:
                baseMessage = RecordHeader.parse(data);
                break;
            default:
                logger.infoValue(commandId, "Unknown command: {}");
        }
        return baseMessage;
    }

    /**
     * Pairs the future that onDataReceived completes with the predicate that decides whether a
     * reply may complete it.
     */
    public static final class PendingRequest<T extends BaseMessage> {
        public final SettableFuture<T> future = SettableFuture.create();
        public final com.google.common.base.Predicate<BaseMessage> predicate;

        public PendingRequest(com.google.common.base.Predicate<BaseMessage> predicate) {
            this.predicate = predicate;
        }
    }
}
