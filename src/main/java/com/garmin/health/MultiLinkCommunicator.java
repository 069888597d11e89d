/*
 * Multiplexes several device services over one notifying characteristic, tagging each packet with
 * a one-byte link handle. queryServiceInfo must succeed first: it locates the characteristic,
 * reads the info pages, then builds the MultiLinkRegistration, the ServiceWriter and, when the reliable
 * library is loaded, an MLRConnectionHelper, and the other operations use those fields.
 * registerService asks the device for a handle for each service id and records a
 * MultiLinkHandle in two maps kept in step under one lock. Incoming notifications flow
 * from packetListener to onPacketReceived, pass through dataListener when the reliable helper
 * exists, and end in dispatchPacket, which hands payloads to the agent or buffers them while a
 * registration is in flight.
 */
package com.garmin.health;

import com.google.common.util.concurrent.MoreExecutors;

import android.os.SystemClock;
import android.util.Log;

import com.garmin.device.multilink.reliable.MLRConnectionHelper;
import com.garmin.device.multilink.reliable.MLRInitializer;
import com.google.common.util.concurrent.FutureCallback;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;

/**
 * Owns the multi-link state for one BleDevice, and is set as the MultiLinkRegistration's listener, which
 * is how setPrimary and setSecondary reach it.
 */
public final class MultiLinkCommunicator implements Closeable, IntSetter {
    @Deprecated
    public static final int HANDLE_LIMIT = 19;

    static final int STATE_CLOSED = 2;
    static final int STATE_OPEN = 1;

    /**
     * Shared by every instance; when false, queryInfoFor always uses LegacyInfoRequest even if the
     * device reported a handle.
     */
    public static boolean useRegistrationService = true;

    private MultiLinkRegistration characteristicHandler;
    private final BleDevice gatt;
    /**
     * Monitor guarding handlesByHandle, handlesByService, pendingPacketsByHandle and
     * pendingRegistrations; agent onData and release calls are made only after it is dropped.
     */
    private final Object lock = new byte[0];
    private final Logging.Logger logger;
    /**
     * Null until queryServiceInfo succeeds, and stays null when the reliable library did not load;
     * whether it is set decides both the receive path and whether registerService may request a
     * reliable link.
     */
    private MLRConnectionHelper reliableConnection;
    private ServiceWriter reliableChannel;

    /**
     * Both maps hold the same agents, one keyed by link handle for incoming packets and one by
     * service id for callers; every put, remove and clear touches both so they stay in step.
     */
    private final HashMap<Integer, MultiLinkHandle> handlesByHandle = new HashMap<>();
    private final HashMap<Integer, MultiLinkHandle> handlesByService = new HashMap<>();

    /**
     * Packets that arrived on a handle before its registration result, keyed by handle; drained
     * when that handle's agent is created.
     */
    private final HashMap<Integer, PendingPackets> pendingPacketsByHandle = new HashMap<>();
    /**
     * In-flight registrations keyed by service id, so a second registerService call for the same
     * id gets the same future instead of a second device request.
     */
    private final HashMap<Integer, com.google.common.util.concurrent.ListenableFuture<ServiceHandle>> pendingRegistrations = new HashMap<>();
    private final long registrationTimeout;

    private MultiLinkServiceInfo serviceInfo = null;
    /**
     * Characteristic that notifications must come from; while null, onPacketReceived accepts any
     * characteristic.
     */
    private UUID expectedUuid;

    public interface ServiceCallback {
        void onClosed(DeviceFeature service);

        void onData(DeviceFeature service, byte[] data);
    }

    public String getMacAddress() {
        return gatt.getMacAddress();
    }

    public MultiLinkServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public String getName() {
        return gatt.getName();
    }

    /**
     * Drops the agent for handle i from both maps under the lock, then releases it after the lock
     * is dropped. An unknown handle does nothing.
     */
    private void removeHandle(int i) {
        MultiLinkHandle multiLinkServiceAgentImpl;
        synchronized (lock) {
            multiLinkServiceAgentImpl = handlesByHandle.remove(Integer.valueOf(i));
            if (multiLinkServiceAgentImpl != null) {
                handlesByService.remove(Integer.valueOf(multiLinkServiceAgentImpl.getInfo().getServiceId()));
            }
        }
        if (multiLinkServiceAgentImpl != null) {
            multiLinkServiceAgentImpl.release();
        }
    }

    @Override
    public void setPrimary(int i) {
        removeHandle(i);

    }
    @Override
    public void setSecondary(int i) {
        removeHandle(i);
    }

    /**
     * Usable bytes per packet: the device's max write length minus 2 when z is true, else minus
     * 1; with 23 that gives 21 or 22.
     */
    public int getPayloadLimit(boolean z) {
        return z ? gatt.getMaxWriteLength() - 2 : gatt.getMaxWriteLength() - 1;
    }

    /**
     * Forgets every local agent before asking the device to close its handles, so packets arriving
     * meanwhile find no agent; the agents are not released here. Requires characteristicHandler,
     * which only queryServiceInfo creates.
     */
    public void closeAllHandles() {
        synchronized (lock) {
            handlesByHandle.clear();
            handlesByService.clear();
        }
        com.google.common.util.concurrent.Futures.addCallback(characteristicHandler.closeAllHandles(), new FutureCallback<DeviceInfoPacket>() {
            @Override
            public void onSuccess(DeviceInfoPacket closeAllResult) {
                if (closeAllResult != null) {
                    MultiLinkCommunicator.this.logger.info("Closed all ML handles with status {}", closeAllResult.getDeviceIndex());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("ContentValues", "Failed to close all ML handles.", t);
            }
        }, MoreExecutors.directExecutor());
    }

    /**
     * True only when the feature's code maps to an agent whose connection is reliable; a
     * registered unreliable service gives false.
     */
    @Deprecated
    public boolean isRegistered(DeviceFeature deviceFeature) {
        boolean z;
        synchronized (lock) {
            MultiLinkHandle multiLinkServiceAgentImpl = handlesByService.get(deviceFeature.code);
            z = multiLinkServiceAgentImpl != null && multiLinkServiceAgentImpl.getInfo().isReliable();
        }
        return z;
    }

    public com.google.common.util.concurrent.ListenableFuture<MultiLinkServiceInfo> queryServiceInfo(UUID[] uuids) {
        return queryServiceInfo(uuids, Arrays.asList(InfoPage.values()));
    }

    /**
     * Three stages run in order, each on the thread that completed the one before: locate the
     * multi-link characteristic, read the requested info pages, then check the service list. The
     * returned future fails if any stage fails, and the success callback below sets up every
     * per-connection field.
     */
    public com.google.common.util.concurrent.ListenableFuture<MultiLinkServiceInfo> queryServiceInfo(UUID[] uuids, final Collection<InfoPage> collection) {
        final com.google.common.util.concurrent.ListenableFuture<RegisterCharacteristicTask.MultiLinkInfo> registerMultiLink = new RegisterCharacteristicTask(this.gatt, this.registrationTimeout).registerMultiLink(uuids);
        com.google.common.util.concurrent.ListenableFuture<MultiLinkServiceInfo> rtrn = com.google.common.util.concurrent.Futures.transformAsync(com.google.common.util.concurrent.Futures.transformAsync(registerMultiLink,
                (com.google.common.util.concurrent.AsyncFunction<RegisterCharacteristicTask.MultiLinkInfo, MultiLinkServiceInfo>) info -> queryInfoFor(collection, info),
                MoreExecutors.directExecutor()),
                (com.google.common.util.concurrent.AsyncFunction<MultiLinkServiceInfo, MultiLinkServiceInfo>) info -> checkServices(collection, info),
                MoreExecutors.directExecutor());
        com.google.common.util.concurrent.Futures.addCallback(rtrn, new FutureCallback<MultiLinkServiceInfo>() {
            @Override
            public void onSuccess(MultiLinkServiceInfo multiLinkInfo) {
                MultiLinkCommunicator.this.serviceInfo = multiLinkInfo;
                // getUnchecked cannot block or throw here because the chain only reaches onSuccess
                // after registerMultiLink has completed successfully.
                RegisterCharacteristicTask.MultiLinkInfo characteristicInfo = com.google.common.util.concurrent.Futures.getUnchecked(registerMultiLink);
                UUID uuid = characteristicInfo.characteristicUuid;
                MultiLinkCommunicator.this.expectedUuid = uuid;
                // Subscribing after expectedUuid is set means the very first notification is
                // already filtered by characteristic.
                MultiLinkCommunicator.this.gatt.addCharacteristicListener(LogTags.SERVICE_UUID, uuid, MultiLinkCommunicator.this.packetListener);
                MultiLinkCommunicator.this.logger.info("Multi-Link registered on characteristic {}", characteristicInfo);
                MultiLinkCommunicator.this.characteristicHandler = new MultiLinkRegistration(MultiLinkCommunicator.this.gatt, characteristicInfo.characteristicUuid, characteristicInfo.readWriteUuid, MultiLinkCommunicator.this.registrationTimeout);
                MultiLinkCommunicator.this.characteristicHandler.setListener(MultiLinkCommunicator.this);
                MultiLinkCommunicator.this.reliableChannel = new ServiceWriter(MultiLinkCommunicator.this.gatt, characteristicInfo.readWriteUuid);
                MultiLinkCommunicator.this.reliableChannel.start();
                // When the reliable library loads, all incoming traffic goes through
                // MLRConnectionHelper, which reports whole packets to dataListener; otherwise
                // reliableConnection is left null and packets are dispatched directly by handle.
                MLRInitializer.initialize(MLRInitializer.isDebug());
                if (MLRInitializer.isLoaded()) {
                    MultiLinkCommunicator multiLinkCommunicator = MultiLinkCommunicator.this;
                    multiLinkCommunicator.reliableConnection = new MLRConnectionHelper(multiLinkCommunicator.reliableChannel, MultiLinkCommunicator.this.gatt.getMacAddress(), hashCode(), MultiLinkCommunicator.this.dataListener);
                    return;
                }
                MultiLinkCommunicator.this.logger.warn("MLRInitializer not setup. Reliable multilink unsupported");
                MultiLinkCommunicator.this.reliableConnection = null;
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("ContentValues", "Multi-Link character registration failed.", t);
            }
        }, MoreExecutors.directExecutor());
        return rtrn;
    }

    @Deprecated
    public com.google.common.util.concurrent.ListenableFuture<Void> sendPayloadAsync(DeviceFeature deviceFeature, byte[] payload) {
        return sendPayloadAsync(Integer.valueOf(deviceFeature.code), payload);
    }

    /**
     * Rejects a null or empty payload by throwing, but reports an unregistered service through a
     * failed future carrying an IOException.
     */
    @Deprecated
    public com.google.common.util.concurrent.ListenableFuture<Void> sendPayloadAsync(Integer num, byte[] payload) {
        if (payload == null || payload.length == 0) {
            throw new IllegalArgumentException("payload is invalid");
        }
        MultiLinkHandle multiLinkServiceAgentImpl;
        synchronized (lock) {
            multiLinkServiceAgentImpl = handlesByService.get(num);
        }
        if (multiLinkServiceAgentImpl == null) {
            IOException iOException = new IOException("Service [" + num + "] not registered");
            com.google.common.util.concurrent.SettableFuture future = com.google.common.util.concurrent.SettableFuture.create();
            future.setException(iOException);
            return future;
        }
        return multiLinkServiceAgentImpl.legacyWrite(new ByteArrayDataSource(payload));
    }

    /**
     * A handle of 1 or more together with the static useRegistrationService flag selects
     * RegistrationServiceRequest; any other handle, or the flag off, selects the legacy
     * characteristic.
     */
    private com.google.common.util.concurrent.ListenableFuture queryInfoFor(Collection collection, RegisterCharacteristicTask.MultiLinkInfo info) {
        MultiLinkInfoReader reader;
        if (info.handle >= 1 && useRegistrationService) {
            this.logger.verbose("Using RegistrationService for info query");
            reader = new RegistrationServiceRequest(this.gatt, info.characteristicUuid, info.readWriteUuid, info.flags, collection);
        } else {
            this.logger.verbose("Using legacy characteristic for info query");
            reader = new LegacyInfoRequest(this.gatt, collection);
        }
        return reader.loadInfo();
    }

    /**
     * Fails only when the SUPPORTED_PROTOCOLS page was requested and the device listed no
     * services; without that page an empty list passes through unchanged.
     */
    private com.google.common.util.concurrent.ListenableFuture checkServices(Collection collection, MultiLinkServiceInfo info) {
        this.logger.debug("Available multi-link services: {}", info.getServiceIds());
        if (collection.contains(InfoPage.SUPPORTED_PROTOCOLS) && info.getServiceIds().isEmpty()) {
            SdkIoException sdkIOException = new SdkIoException("No supported services.");
            com.google.common.util.concurrent.SettableFuture future = com.google.common.util.concurrent.SettableFuture.create();
            future.setException(sdkIOException);
            return future;
        }
        return com.google.common.util.concurrent.Futures.immediateFuture(info);
    }

    private void onPacketReceived(BleDevice bleDevice, UUID uuid, UUID characteristicUuid, byte[] data) {
        UUID expected = this.expectedUuid;
        if (expected == null || expected.equals(characteristicUuid)) {
            // A handle byte plus at least one payload byte is required; null or shorter arrays are
            // logged and dropped.
            if (data == null || data.length < 2) {
                this.logger.warn("Multi-link data packet is too small");
                return;
            }
            // The first byte is the link handle; packets on handle 0 are not dispatched.
            int handle = data[0] & 255;
            // Example: bytes {3, 0x10, 0x20} give handle 3; with no reliable helper dispatchPacket
            // receives {0x10, 0x20}, while with one the full array, handle byte included, goes to
            // the helper.
            if (handle != 0) {
                MLRConnectionHelper connection = this.reliableConnection;
                if (connection != null) {
                    connection.receiveRawPacket(data);
                    return;
                } else {
                    dispatchPacket(handle, Arrays.copyOfRange(data, 1, data.length));
                    return;
                }
            }
        }
    }

    /**
     * Delivers a payload to the agent for handle i. With no agent and no registration in flight
     * the packet is dropped; while any registration is pending it is buffered under its handle, so
     * data arriving before the register result is not lost.
     */
    private void dispatchPacket(int i, byte[] data) {
        MultiLinkHandle multiLinkServiceAgentImpl;
        synchronized (this.lock) {
            multiLinkServiceAgentImpl = this.handlesByHandle.get(i);
            if (multiLinkServiceAgentImpl == null) {
                if (this.pendingRegistrations.isEmpty()) {
                    this.logger.debug("onCharacteristicChanged: No callback for handle {}. Probably sharing a characteristic", i);
                    return;
                }
                PendingPackets pendingPackets = this.pendingPacketsByHandle.get(i);
                if (pendingPackets == null) {
                    pendingPackets = new PendingPackets();
                    this.pendingPacketsByHandle.put(i, pendingPackets);
                }
                pendingPackets.addPacket(data);
            }
        }
        if (multiLinkServiceAgentImpl != null) {
            // onData runs outside the lock.
            multiLinkServiceAgentImpl.onData(data);
        }
    }

    /**
     * Returns an existing agent for service id i at once, or the in-flight future if one is
     * pending, so each service id is requested from the device at most once at a time. Requires
     * characteristicHandler from a successful queryServiceInfo.
     */
    public com.google.common.util.concurrent.ListenableFuture<ServiceHandle> registerService(final int i, final boolean z) {
        final com.google.common.util.concurrent.SettableFuture<ServiceHandle> future;
        synchronized (this.lock) {
            Iterator<MultiLinkHandle> it = this.handlesByHandle.values().iterator();
            while (it.hasNext()) {
                MultiLinkHandle next = it.next();
                if (next.getInfo().getServiceId() == i) {
                    return com.google.common.util.concurrent.Futures.immediateFuture(next);
                }
            }
            com.google.common.util.concurrent.ListenableFuture<ServiceHandle> pending = this.pendingRegistrations.get(Integer.valueOf(i));
            if (pending != null) {
                return pending;
            }
            future = com.google.common.util.concurrent.SettableFuture.create();
            this.pendingRegistrations.put(Integer.valueOf(i), future);
        }
        this.logger.debug("Registering Multi-Link service: {} requestReliable: {}", Integer.valueOf(i), Boolean.valueOf(z));
        // Mode 2 is requested only when z is true and the reliable helper exists; otherwise 0, so
        // a caller asking for reliability without the library gets a plain link.
        int i2 = 0;
        if (this.reliableConnection != null && z) {
            i2 = 2;
        }
        com.google.common.util.concurrent.Futures.addCallback(this.characteristicHandler.registerHandle(i, i2), new FutureCallback<RegisterResult>() {
            @Override
            public void onSuccess(RegisterResult registerResult) {
                if (registerResult != null && registerResult.getStatus() == 0) {
                    if (MultiLinkCommunicator.this.reliableConnection != null && registerResult.isReliable()) {
                        // A reliable handle must also be opened in the helper; a nonzero result
                        // closes the just-granted handle on the device and fails the future
                        // through onFailure, which also clears the pending entry.
                        int onOpenHandle = MultiLinkCommunicator.this.reliableConnection.onOpenHandle(registerResult.getHandle(), i, MultiLinkCommunicator.this.gatt.getMaxWriteLength());
                        if (onOpenHandle != 0) {
                            MultiLinkCommunicator.this.closeHandle(i, registerResult.getHandle());
                            onFailure(new SdkIoException("onOpenHandle failed: " + onOpenHandle));
                            return;
                        }
                    }
                    ConnectionInfo connectionInfo = new ConnectionInfo(i, registerResult.isReliable(), registerResult.getFlags(), registerResult.getHandle());
                    MultiLinkHandle agent = null;
                    synchronized (MultiLinkCommunicator.this.lock) {
                        // Buffered packets for this handle reach the new agent only if the buffer
                        // is younger than 3000 ms; an older buffer yields null.
                        PendingPackets pendingPackets = MultiLinkCommunicator.this.pendingPacketsByHandle.remove(Integer.valueOf(registerResult.getHandle()));
                        List<byte[]> packets = pendingPackets != null ? pendingPackets.getPackets() : null;
                        MultiLinkHandle created = new MultiLinkHandle(MultiLinkCommunicator.this.gatt.getMacAddress(), connectionInfo, MultiLinkCommunicator.this, MultiLinkCommunicator.this.reliableChannel, MultiLinkCommunicator.this.reliableConnection, packets);
                        MultiLinkCommunicator.this.handlesByHandle.put(Integer.valueOf(registerResult.getHandle()), created);
                        MultiLinkCommunicator.this.handlesByService.put(Integer.valueOf(i), created);
                        // Removing the pending entry in the same locked block as the map inserts
                        // means another registerService call sees either the pending future or the
                        // agent, never neither.
                        MultiLinkCommunicator.this.pendingRegistrations.remove(Integer.valueOf(i));
                        agent = created;
                    }
                    // Completed outside the lock, so listeners attached to the future run without
                    // holding it.
                    future.set(agent);
                    MultiLinkCommunicator.this.logger.info("Registered service {} on handle {} (reliable={})", i, registerResult.getHandle(), registerResult.isReliable());
                    return;
                }
                synchronized (MultiLinkCommunicator.this.lock) {
                    MultiLinkCommunicator.this.pendingRegistrations.remove(Integer.valueOf(i));
                }
                // A null result is reported as status -1.
                int status = registerResult != null ? registerResult.getStatus() : -1;
                MultiLinkCommunicator.this.logger.debug("Registration for {} failed: {}", Integer.valueOf(i), Integer.valueOf(status));
                String a = RegisterResult.statusName(status);
                future.setException(new SdkIoException("Register returned a bad status: " + a));
            }

            @Override
            public void onFailure(Throwable t) {
                synchronized (MultiLinkCommunicator.this.lock) {
                    MultiLinkCommunicator.this.pendingRegistrations.remove(Integer.valueOf(i));
                }
                future.setException(t);
            }
        }, MoreExecutors.directExecutor());
        return future;
    }

    /**
     * Removes the local mappings first, so packets on this handle stop reaching the agent, then
     * asks the device to close it; the returned future completes after the status is logged. The
     * agent itself is not released here.
     */
    public com.google.common.util.concurrent.ListenableFuture<Void> closeHandle(int i, int handle) {
        synchronized (this.lock) {
            this.handlesByHandle.remove(Integer.valueOf(handle));
            this.handlesByService.remove(Integer.valueOf(i));
        }
        return com.google.common.util.concurrent.Futures.transform(this.characteristicHandler.closeHandle(i, handle), new com.google.common.base.Function<StatusResponse, Void>(){
            @Override
            public Void apply(StatusResponse statusResponse) {
                String status = StatusResponse.statusToString(statusResponse.getResult());
                logger.debug("Close handle [{}] returned status: [{}]", handle, status);
                return null;
            }
        }, MoreExecutors.directExecutor());
    }

    @Deprecated
    public com.google.common.util.concurrent.ListenableFuture<Void> registerListener(DeviceFeature deviceFeature, ServiceCallback serviceCallback) {
        return registerListener(deviceFeature, serviceCallback, false);
    }

    /**
     * Both arguments must be non-null. The returned future completes once the service is
     * registered and the callback is attached through ServiceListenerBridge; z asks for a reliable
     * link.
     */
    @Deprecated
    public com.google.common.util.concurrent.ListenableFuture<Void> registerListener(DeviceFeature deviceFeature, ServiceCallback serviceCallback, boolean z) {
        if (deviceFeature == null) {
            throw new IllegalArgumentException("serviceType is null");
        } else if (serviceCallback != null) {
            return com.google.common.util.concurrent.Futures.transform(registerService(deviceFeature.code, z), new ServiceListenerBridge(this, deviceFeature, serviceCallback), MoreExecutors.directExecutor());
        } else {
            throw new IllegalArgumentException("callback is null");
        }
    }

    @Deprecated
    public com.google.common.util.concurrent.ListenableFuture<Void> closeService(DeviceFeature deviceFeature) {
        return closeService(Integer.valueOf(deviceFeature.code));
    }

    /**
     * An unregistered id logs a warning and returns an already-completed future; otherwise the
     * agent is released before its device handle is closed with the agent's own service id and
     * handle.
     */
    @Deprecated
    public com.google.common.util.concurrent.ListenableFuture<Void> closeService(Integer num) {
        if (num == null) {
            throw new IllegalArgumentException("service is null");
        }
        MultiLinkHandle multiLinkServiceAgentImpl;
        synchronized (this.lock) {
            multiLinkServiceAgentImpl = this.handlesByService.get(num);
        }
        if (multiLinkServiceAgentImpl == null) {
            this.logger.warn("Closing unregistered handled");
            return com.google.common.util.concurrent.Futures.immediateFuture(null);
        }
        multiLinkServiceAgentImpl.release();
        return closeHandle(multiLinkServiceAgentImpl.getInfo().getServiceId(), multiLinkServiceAgentImpl.getInfo().getHandle());
    }

    @Deprecated
    public void sendPayload(DeviceFeature deviceFeature, byte[] payload, int i) throws IOException {
        MultiLinkHandle multiLinkServiceAgentImpl;
        if (payload == null || payload.length == 0) {
            throw new IllegalArgumentException("payload is invalid");
        }
        synchronized (this.lock) {
            multiLinkServiceAgentImpl = this.handlesByService.get(deviceFeature.code);
        }
        if (multiLinkServiceAgentImpl != null) {
            com.google.common.util.concurrent.Futures.getChecked(multiLinkServiceAgentImpl.legacyWrite(new ByteArrayDataSource(payload)), IOException.class);
            return;
        }
        throw new IOException("Service [" + deviceFeature + "] not registered");
    }

    @Deprecated
    public com.google.common.util.concurrent.ListenableFuture<Void> sendPayload(DeviceFeature deviceFeature, byte[] payload) {
        return sendPayload(Integer.valueOf(deviceFeature.code), payload);
    }

    @Deprecated
    public com.google.common.util.concurrent.ListenableFuture<Void> sendPayload(Integer num, byte[] payload) {
        return sendPayloadAsync(num, payload);
    }

    /**
     * gatt must be non-null; nothing is sent to the device until queryServiceInfo is called.
     */
    public MultiLinkCommunicator(BleDevice gatt, long registrationTimeout) {
        if (gatt == null) {
            throw new IllegalArgumentException("gatt is null");
        }
        this.logger = Logging.LoggerFactory.getLogger(LogTags.buildLogTag("MultiLinkCommunicator", this, gatt.getMacAddress()));
        this.gatt = gatt;
        this.registrationTimeout = registrationTimeout;
    }

    /**
     * Added to the device in queryServiceInfo's success callback and removed in close.
     */
    private final DataReceiver packetListener = new DataReceiver() {
        @Override
        public void onDataReceived(BleDevice gatt, UUID serviceUuid, UUID characteristicUuid, byte[] data) {
            MultiLinkCommunicator.this.onPacketReceived(gatt, serviceUuid, characteristicUuid, data);
        }
    };

    /**
     * Receives whole packets from MLRConnectionHelper keyed by a command number. Command 2305 is
     * routed to handle 255; command 2307 is parsed as ConnectionUpdate_St and routed to its link
     * handle when its response code is 1, code 2 is ignored silently, and any other command or
     * code only logs a warning.
     */
    private final BiConsumer<Integer, byte[]> dataListener = new BiConsumer<Integer, byte[]>() {
        @Override
        public void accept(Integer num, byte[] data) {
            if (data != null) {
                MultiLinkCommunicator.this.logger.debug("MultiLinkCommunicator: Full packet received  {} bytes", data);
                int intValue = num.intValue();
                if (intValue == 2305) {
                    MultiLinkCommunicator.this.logger.warn("MultiLinkCommunicator: execUpdateConnectionParams in callback received");
                    MultiLinkCommunicator.this.dispatchPacket(255, data);
                } else if (intValue != 2307) {
                    MultiLinkCommunicator.this.logger.warn(String.format("MultiLinkCommunicator: protocol command: %d. unknown", num));
                } else {
                    ConnectionUpdate_St connectionUpdate_St = new ConnectionUpdate_St(data);
                    int responseCode = connectionUpdate_St.getResponseCode();
                    if (responseCode == 1) {
                        MultiLinkCommunicator.this.dispatchPacket(connectionUpdate_St.getLinkHandle(), data);
                    } else if (responseCode != 2) {
                        MultiLinkCommunicator.this.logger.warn(String.format("MultiLinkCommunicator: Unexpected response code %s", Integer.valueOf(responseCode)));
                    }
                }
            } else {
                MultiLinkCommunicator.this.logger.warn("MultiLinkCommunicator: Data packet is null");
            }
        }
    };

    /**
     * Buffer for one handle whose packets arrive before its agent exists, valid for 3000 ms from
     * creation on the elapsed-real-time clock. Once that window passes, addPacket sets the list to
     * null for good and getPackets returns null. Example: created at 10000 ms, a packet at 12500
     * ms is kept, and one at 13000 ms discards the whole buffer.
     */
    public static class PendingPackets {
        private static final long TIMEOUT_MILLIS = 3000;
        private final long createdAt = SystemClock.elapsedRealtime();
        private List<byte[]> packets = new ArrayList<>();

        public List<byte[]> getPackets() {
            if (SystemClock.elapsedRealtime() - this.createdAt < TIMEOUT_MILLIS) {
                return this.packets;
            }
            return null;
        }

        public void addPacket(byte[] packet) {
            if (this.packets == null || SystemClock.elapsedRealtime() - this.createdAt >= TIMEOUT_MILLIS) {
                this.packets = null;
            } else {
                this.packets.add(packet);
            }
        }
    }

    /**
     * Stops notifications first so no packet reaches the parts being closed; each part is
     * null-checked because it exists only after a successful queryServiceInfo. The agent maps are
     * left as they are.
     */
    @Override
    public void close() {
        this.gatt.removeCharacteristicListener(this.packetListener);
        MultiLinkRegistration handler = this.characteristicHandler;
        if (handler != null) {
            handler.close();
        }
        ServiceWriter channel = this.reliableChannel;
        if (channel != null) {
            channel.close();
        }
        MLRConnectionHelper connection = this.reliableConnection;
        if (connection != null) {
            connection.close();
        }
    }
}
