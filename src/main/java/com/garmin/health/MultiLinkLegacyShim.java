/*
 * Makes a multi-link communicator look like a BLE device addressed by service and characteristic
 * UUIDs. Each UUID pair is turned into an integer multi-link id. Writes become payloads sent on
 * that id. Enabling notifications registers the id with the communicator, and once the service
 * handle arrives a MultiLinkDataListener is attached that hands incoming data to the callbacks
 * stored for that id. The callbacks set is shared with those listeners, and the ready flag set at
 * subscription is read later for payload size and isEnabled. An optional delegate device handles
 * disconnecting, auto-reconnect status and service matching.
 */
package com.garmin.health;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import com.garmin.device.realtime.RealTimeDataType;
import com.garmin.device.realtime.util.RealTimeUuidDefinition;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import com.garmin.health.Logging.Logger;
import com.garmin.health.Logging.LoggerFactory;

/*
 * Exposes a multi-link communicator through the BleDevice interface.
 */
class MultiLinkLegacyShim implements BleDevice, MultiLinkServiceHandler, Toggleable {
    private static final String TAG = "MultiLinkLegacyShim";

    private final String tag;
    private final Logger log;
    private final MultiLinkCommunicator communicator;
    private final UUID serviceUuid;
    private final UUID[] characteristicUuids;
    //Set from the service info once a multi-link service has been opened; enlarges the payload size
    private volatile boolean ready = false;

    /**
     * May stay null; close and shouldWaitForHandshake check for null before using it.
     */
    private BleDeviceDelegate delegate;

    //Callbacks registered per multi-link service id
    private final CopyOnWriteArraySet<CallbackEntry> callbacks;
    /*
     * Pairs a callback with the multi-link service id it listens to
     */
    public static class CallbackEntry {

        public final DataReceiver callback;
        public final Integer multiLinkId;

        public CallbackEntry(DataReceiver cb, Integer id) {
            this.callback = cb;
            this.multiLinkId = id;
        }

        /**
         * Two entries are equal only when both the callback and the id match, so one callback
         * registered for two ids stays as two entries.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            CallbackEntry entry = (CallbackEntry)o;
            return Objects.equals(callback, entry.callback) && Objects.equals(multiLinkId, entry.multiLinkId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(callback, multiLinkId);
        }
    }

    public MultiLinkLegacyShim(MultiLinkCommunicator comm, UUID service, UUID[] chars) {
        if (comm == null) {
            throw new IllegalArgumentException("communicator is null");
        }

        if (service == null) {
            throw new IllegalArgumentException("service is null");
        }

        if (chars == null || chars.length == 0) {
            throw new IllegalArgumentException("chars is empty");
        }

        // The tag combines a prefix, TAG, this instance and the communicator's MAC address, so log
        // lines from several shims can be told apart.
        tag = ObjectDescriptions.describe("ML#", TAG, this, comm.getMacAddress());
        log = LoggerFactory.getLogger(tag);
        communicator = comm;
        serviceUuid = service;
        // The array is stored as given, and getCharacteristicUuids later returns an Arrays.asList
        // view of this same array.
        characteristicUuids = chars;
        // Copy-on-write lets data listeners iterate while callbacks are added or removed on other
        // threads, and each pass sees a snapshot. Because CallbackEntry defines equality, the same
        // callback and id pair is stored only once.
        callbacks = new CopyOnWriteArraySet<>();
    }

    /**
     * Hands listeners the live set rather than a copy, so removals made later are seen on the next
     * payload.
     */
    public static CopyOnWriteArraySet<CallbackEntry> getCallbacks(MultiLinkLegacyShim shim) {
        return shim.callbacks;
    }

    @Override
    public int getMaxWriteLength() {
        //Once ready, the payload limit reported by the communicator is multiplied by 16
        int payloadLimit = communicator.getPayloadLimit(ready);
        // Example: a limit of 20 from the communicator gives 320 once ready and 20 before. The
        // communicator is also given the flag, so the base limit itself may differ between the two
        // states.
        return ready ? payloadLimit * 16 : payloadLimit;
    }

    /*
     * Device used for disconnecting, auto-reconnect status and service matching
     */
    public void setDelegate(BleDeviceDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public OutputStream createOutputStream(UUID service, UUID characteristic) {
        return new GattOutputStream(this, service, characteristic);
    }

    @Override
    public ListenableFuture<byte[]> readCharacteristic(UUID service, final UUID characteristic) {
        // Always throws right away, even for UUID pairs that map to an id, instead of returning a
        // failed future.
        throw new UnsupportedOperationException("Read not supported over Multi-Link");
    }

    // translate service and char UUID to the MultiLink id
    private Integer getMultiLinkId(UUID service, UUID characteristic) {
        // The alias service maps to id 1 for any characteristic. On the real-time service, the id
        // comes from the data type looked up for the characteristic. Every other pair, including
        // an unknown real-time characteristic, gives null, which callers treat as not mapped.
        if (GattUuids.ALIAS_SERVICE.equals(service)) {
            return 1;
        }

        if (GattUuids.REAL_TIME_SERVICE.equals(service)) {
            RealTimeDataType dataType = RealTimeUuidDefinition.REAL_TIME_UUID_TO_DATA_TYPE.get(characteristic);
            if (dataType != null) {
                return dataType.multiLinkId;
            }
        }

        return null;
    }

    /*
     * Accessor for the characteristic UUID the shim is constructed with
     */
    @Override
    public List<UUID> getCharacteristicUuids(UUID service) {
        // Only the constructor's service matches; any other value, null included, gets an empty
        // list.
        if (serviceUuid.equals(service)) {
            return Arrays.asList(characteristicUuids);
        }
        return Collections.emptyList();
    }

    @Override
    public boolean refreshCache() {
        log.warn("Cannot refresh device cache through Multi-Link shim.");
        return false;
    }

    @Override
    public ListenableFuture<Void> writeCharacteristicNoResponse(UUID service, UUID characteristic, byte[] data) {
        log.info("writeWithResponse not supported.  Falling back to standard write.");
        // Takes the same id mapping and failure path as writeCharacteristic, so an unmapped pair
        // yields a future failed with ServiceException.
        return writeCharacteristic(service, characteristic, data);
    }

    @Override
    public void addCharacteristicListener(UUID service, UUID characteristic, DataReceiver cb) {
        if (service == null) {
            throw new IllegalArgumentException("service is null");
        }

        if (characteristic == null) {
            throw new IllegalArgumentException("characteristic is null");
        }


        if (cb == null) {
            throw new IllegalArgumentException("callback is null");
        }

        // An unmapped pair is only logged here, while setCharacteristicNotification and
        // writeCharacteristic report it as a failed future. Callbacks may be registered before
        // notifications are enabled, because listeners read the set on every payload.
        Integer id = getMultiLinkId(service, characteristic);
        if (id == null) {
            log.info("service [" + service + "] and characteristic [" + characteristic + "] do not map to a valid MultiLinkService");
        } else {
            CallbackEntry entry = new CallbackEntry(cb, id);
            callbacks.add(entry);
        }
    }

    @Override
    public void close() {
        // A local copy makes the null check and the disconnect call use the same reference even if
        // setDelegate runs at the same time.
        BleDeviceDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.disconnect();
        }
    }

    @Override
    public void removeCharacteristicListener(DataReceiver cb) {
        List<CallbackEntry> toRemove = new ArrayList<>();

        // Removes the callback under every id it was registered with. Matches are gathered first
        // and dropped in one removeAll, because the copy-on-write iterator does not support
        // remove.
        for (CallbackEntry entry : callbacks) {
            if (entry.callback.equals(cb)) {
                toRemove.add(entry);
            }
        }
        callbacks.removeAll(toRemove);
    }

    @Override
    public void removeCharacteristicListener(DataReceiver callback, UUID service, UUID characteristic) {
        if (callback == null) {
            throw new IllegalArgumentException("callback is null");
        }

        if (service == null) {
            throw new IllegalArgumentException("service is null");
        }

        if (characteristic == null) {
            throw new IllegalArgumentException("characteristic is null");
        }

        Integer id = getMultiLinkId(service, characteristic);
        if (id == null) {
            log.info("service [" + service + "] and characteristic [" + characteristic + "] do not map to a valid MultiLinkService");
        } else {
            List<CallbackEntry> toRemove = new ArrayList<>();

            for (CallbackEntry entry : callbacks) {
                // Unlike removeCharacteristicListener(cb), only the entry for this single id is removed; the
                // same callback stays registered for other ids.
                if (entry.callback.equals(callback) && entry.multiLinkId.equals(id)) {
                    toRemove.add(entry);
                }
            }

            callbacks.removeAll(toRemove);
        }
    }

    @Override
    public InputStream createInputStream(UUID service, UUID characteristic) throws IOException {
        return new BleCharacteristicInputStream (this, service, characteristic);
    }

    /*
     * Enabling registers the multi-link service and attaches a listener once it is open; disabling closes the service
     */
    @Override
    public ListenableFuture<Void> setCharacteristicNotification(UUID service, UUID characteristic, boolean enabled) {
        // The service check runs before the id mapping, so another service always throws rather
        // than returning a failed future.
        if(!serviceUuid.equals(service)) {
            throw new IllegalArgumentException("Unknown service UUID");
        }

        Integer id = getMultiLinkId(service, characteristic);
        if (id == null) {
            String error_msg = "service [" + service + "] and characteristic [" + characteristic + "] do not map to a valid MultiLinkService";
            ServiceException exception = new ServiceException(error_msg);
            // The failure travels through the returned future as a ServiceException instead of
            // being thrown to the caller.
            SettableFuture<Void> errFuture = SettableFuture.create();
            errFuture.setException(exception);
            return errFuture;
        }
        else {
            if (enabled) {
                ListenableFuture<ServiceHandle> readyFuture = communicator.registerService(id, GdiClient.DEBUG_ENABLED);
                // onSubscribeComplete is the step run with the handle from registration, and its
                // null result fills the Void future given back to the caller.
                return Futures.transform(readyFuture,
                        serviceHandle -> onSubscribeComplete(id, service, characteristic, serviceHandle),
                        MoreExecutors.directExecutor());
            } else {
                // Closing does not touch ready, so getMaxWriteLength and isEnabled keep the value
                // from the last subscription.
                return communicator.closeService(id);
            }
        }
    }

    /*
     * Attaches a listener that forwards received payloads to the registered callbacks
     */
    private Void onSubscribeComplete(Integer registrationId, UUID service, UUID characteristic, ServiceHandle serviceHandle) {
        // The listener captures the id and the caller's original UUIDs, so callbacks receive the
        // pair they subscribed with and not a translated one. ready is overwritten on each
        // subscription, so the last one to complete decides it.
        serviceHandle.setCallback(new MultiLinkDataListener(this, registrationId, service, characteristic));
        ready = serviceHandle.getInfo().isReliable();
        return null;
    }

    @Override
    public ListenableFuture<Void> writeCharacteristic(UUID service, UUID characteristic, byte[] data) {
        Integer id = getMultiLinkId(service, characteristic);
        if (id == null) {
            String error_msg = "service [" + service + "] and characteristic [" + characteristic + "] do not map to a valid MultiLinkService";
            ServiceException exception = new ServiceException(error_msg);
            SettableFuture<Void> errFuture = SettableFuture.create();
            errFuture.setException(exception);
            return errFuture;
        } else {
            // Data is sent as-is on the mapped id, and the communicator's future is returned
            // directly.
            return communicator.sendPayload(id, data);
        }
    }

    @Override
    public void setLevel(int level) {
        // The level argument is not used; the call only asks the delegate to match this shim's
        // service and characteristics, and its result is discarded.
        BleDeviceDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.matchesServices(serviceUuid, characteristicUuids);
        }
    }

    /*
     * Without a delegate this reports true
     */
    @Override
    public boolean shouldWaitForHandshake() {
        // With a delegate present, the result follows the delegate's auto-reconnect setting.
        return delegate == null || delegate.isAutoReconnect();
    }

    @Override
    public boolean isEnabled() {
        return ready;
    }

    /*
     * Take mac address from the underlying communicator
     */
    @Override
    public String getMacAddress() {
        return communicator.getMacAddress();
    }

    /*
     * Refer to the underlying communicator for the peer's name
     */
    @Override
    public String getName() {
        return communicator.getName();
    }

    /*
     * The shim exposes a single service
     */
    @Override
    public List<UUID> getServiceUuids() {
        return Collections.singletonList(serviceUuid);
    }
}
