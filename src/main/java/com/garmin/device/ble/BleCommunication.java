/*
 * Runs GATT reads, writes, descriptor writes and MTU requests against one connected BLE device and
 * turns each into a ListenableFuture. Each operation runs on a single worker thread. It stores a
 * ResultFuture in one of the pending fields under stateLock, asks the stack to start the request
 * through performWithRetry, then blocks until the matching GATT callback completes that future or
 * the timeout passes. Notifications are passed to every registered CharacteristicFilter, which
 * forwards only those for its own service and characteristic. setGatt must be called before any
 * operation can run. disconnect or close fails every pending request and shuts the worker down for
 * good.
 */
package com.garmin.device.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.garmin.health.BleCharacteristicInputStream;
import com.garmin.health.BleDevice;
import com.garmin.health.BleUtils;
import com.garmin.health.DataReceiver;
import com.garmin.health.GattException;
import com.garmin.health.GattOutputStream;
import com.google.common.base.Predicate;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Represents communication with a BLE connected device.  Must be configured with the connected
 * BluetoothGatt object.
 */
final class BleCommunication extends BluetoothGattCallback implements Closeable, BleDevice {

    /**
     * Wraps one DataReceiver with the service and characteristic UUIDs it was registered for.
     * onCharacteristicChanged hands every notification to every filter, so this class decides
     * which receiver sees which data.
     */
    public static class CharacteristicFilter implements DataReceiver {
        DataReceiver listener;

        public CharacteristicFilter(DataReceiver listener, UUID serviceUuid, UUID characteristicUuid) {
            this.listener = listener;
            this.serviceUuid = serviceUuid;
            this.characteristicUuid = characteristicUuid;
        }

        final UUID serviceUuid;
        final UUID characteristicUuid;

        @Override
        public void onDataReceived(BleDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] value) {
            // Both UUIDs must match. A notification for another characteristic of the same service
            // is dropped here.
            if (this.serviceUuid.equals(serviceUuid) && this.characteristicUuid.equals(characteristicUuid)) {
                listener.onDataReceived(device, serviceUuid, characteristicUuid, value);
            }
        }
    }

    /**
     * Result of a single GATT request, completed by the matching GATT callback.
     */
    public static class ResultFuture<T> {

        public ResultFuture(Logger logger, String description) {
            this.logger = logger;
            this.description = description;
        }

        /**
         * Blocks the caller until setResult or setException has been called, or until
         * timeoutInMillis has passed on the elapsedRealtime clock. When ignoreTimeout is true, a
         * timeout is logged and returns null instead of throwing. A stored exception is rethrown
         * as is.
         */
        public T awaitResult(final long timeoutInMillis, boolean ignoreTimeout) throws GattException {
            final long start = SystemClock.elapsedRealtime();
            long remainingTime = timeoutInMillis;
            try {
                synchronized (this) {
                    // wait can return early on a spurious wakeup or on notifyAll, so done is
                    // checked again each pass. A timeout of zero or less skips the loop and counts
                    // as an immediate timeout if nothing is stored yet.
                    while (!done && remainingTime > 0) {
                        wait(remainingTime);
                        // The remaining time is worked out again from the start time, not by
                        // subtracting each wait. Example: with a 30000 ms timeout and a wakeup
                        // after 10000 ms, about 20000 ms remain.
                        remainingTime = timeoutInMillis - (SystemClock.elapsedRealtime() - start);
                    }
                    if (!done) {
                        String timeoutMessage = description + " timed out after " + timeoutInMillis + " ms";
                        if (ignoreTimeout) {
                            logger.warn(timeoutMessage);
                            return null;
                        }
                        throw new GattException(timeoutMessage, -2147483646);
                    }
                    if (exception != null) {
                        throw exception;
                    }
                    return value;
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag cleared by wait, so the worker thread still sees it,
                // for example after resetState calls shutdownNow.
                Thread.currentThread().interrupt();
                throw new GattException(description + " failed: interrupted");
            }
        }

        /**
         * Set once and never cleared. It is guarded by this object's monitor, and only the first
         * of setResult or setException takes effect.
         */
        private boolean done;
        private T value;
        private GattException exception;
        private final Logger logger;
        private final String description;

        /**
         * Ignored if the future is already done. A late GATT failure after a success, or
         * resetState failing a request that already finished, leaves the first outcome in place.
         */
        public void setException(GattException e) {
            synchronized (this) {
                if (!done) {
                    done = true;
                    exception = e;
                    notifyAll();
                }
            }
        }

        /**
         * Stores the value and wakes every waiter. A null result, as used for writes and MTU
         * requests, counts as a completed success.
         */
        public void setResult(T result) {
            synchronized (this) {
                if (!done) {
                    value = result;
                    done = true;
                    notifyAll();
                }
            }
        }
    }

    @Override
    public InputStream createInputStream(UUID serviceUuid, UUID characteristicUuid) throws IOException {
        return new BleCharacteristicInputStream(this, serviceUuid, characteristicUuid);
    }

    @Override
    public OutputStream createOutputStream(UUID serviceUuid, UUID characteristicUuid) {
        return new GattOutputStream(this, serviceUuid, characteristicUuid);
    }

    /**
     * Registers a receiver for notifications of one characteristic and turns on the stack's local
     * notification delivery for it. The descriptor write that asks the device to send
     * notifications is done separately by setCharacteristicNotification.
     */
    @Override
    public void addCharacteristicListener(UUID service, UUID characteristic,
                                          DataReceiver callback) {

        if (service == null) throw new IllegalArgumentException("service is null");
        if (characteristic == null)
            throw new IllegalArgumentException("characteristic is null");
        if (callback == null)
            throw new IllegalArgumentException("callback is null");

        BluetoothGatt gatt = gattRef.get();
        // With no BluetoothGatt the call logs and returns without registering anything, so the
        // caller gets no error.
        if (gatt == null) {
            logger.warn("Cannot add characteristic listeners.  " +
                    "Device is not connected");
            return;
        }

        BluetoothGattCharacteristic ch = findCharacteristic(gatt, service, characteristic);
        // findCharacteristic has already logged why the lookup failed. Nothing is registered in
        // that case.
        if (ch == null) return;

        // listenerLock keeps the local enable and the set update in step with the matching disable
        // in removeCharacteristicListener.
        synchronized (listenerLock) {
            gatt.setCharacteristicNotification(ch, true);
            // CharacteristicFilter does not override equals. Registering the same callback twice
            // therefore adds two entries, and each notification then reaches it twice.
            characteristicListeners.add(new CharacteristicFilter(callback, service, characteristic));
        }
    }

    @Override
    public void removeCharacteristicListener(DataReceiver callback) {
        if (callback == null)
            throw new IllegalArgumentException("callback is null");
        // The CopyOnWriteArraySet iterator walks a snapshot, so the inner call can remove entries
        // while this loop runs without a ConcurrentModificationException. The callback is dropped
        // from every characteristic it was registered on.
        for (CharacteristicFilter filter : characteristicListeners) {
            if (filter.listener.equals(callback)) {
                removeCharacteristicListener(callback, filter.serviceUuid, filter.characteristicUuid);
            }
        }
    }

    @Override
    public void removeCharacteristicListener(DataReceiver callback, UUID service, UUID characteristic) {
        if (callback == null)
            throw new IllegalArgumentException("callback is null");
        if (service == null) throw new IllegalArgumentException("service is null");
        if (characteristic == null)
            throw new IllegalArgumentException("characteristic is null");

        ArrayList<CharacteristicFilter> set = new ArrayList<CharacteristicFilter>();
        boolean serviceHasListeners = false;

        synchronized (listenerLock) {
            for (CharacteristicFilter info : characteristicListeners) {
                if (info.serviceUuid.equals(service) && info.characteristicUuid.equals(characteristic)) {
                    // Entries of other receivers on the same characteristic only set the flag.
                    // They stay in the set and keep notifications on.
                    if (info.listener.equals(callback)) set.add(info);
                    else serviceHasListeners = true;
                }
            }
            characteristicListeners.removeAll(set);

            // The flag stays false even when this callback was never registered. In that case
            // notifications for the characteristic are still turned off.
            if (!serviceHasListeners) {
                // no other listener remains on this characteristic; stop its notifications
                BluetoothGatt gatt = gattRef.get();
                // Returning from inside the synchronized block releases listenerLock as normal.
                // The entries have already been removed at this point.
                if (gatt == null) return;
                BluetoothGattCharacteristic ch = findCharacteristic(gatt, service, characteristic);
                if (ch != null)
                    gatt.setCharacteristicNotification(ch, false);
            }
        }
    }

    /**
     * MTU value sent by requestMtu. If the device accepts it, onMtuChanged sets the max write
     * length to 515 - 3 = 512 bytes.
     */
    private static final int REQUESTED_MTU = 515;

    /**
     * Standard UUID of the client characteristic configuration descriptor.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG =
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");


    /**
     * Runs on a single thread, so GATT operations never overlap. That is why one pending slot per
     * kind of request is enough.
     */
    private final ListeningExecutorService executor;

    private final Logger logger;
    private final String macAddress;

    // Maximum number of retries for send to succeed
    private static final int WRITE_ATTEMPTS = 5;

    private static final int READ_TIMEOUT_MS = 30 * 1000;
    private static final int WRITE_TIMEOUT_MS = 30 * 1000;
    private static final int NOTIFY_TIMEOUT_MS = 30 * 1000;
    private static final int DEFAULT_TIMEOUT_MS = 30 * 1000;
    private static final int MTU_REQUEST_TIMEOUT_MS = 5000;

    /**
     * Starting value for maxWriteLength, used until onMtuChanged reports a larger MTU.
     */
    private static final int DEFAULT_WRITE_LENGTH = 20;

    // amount of time to wait in between retries.
    private static final int RETRY_DELAY_MS = 50;

    // number of attempts for a BLE operation
    private static final int ATTEMPT_LIMIT = 5;

    // Amount of time to wait in between consecutive calls to BLE ops.  IE if it was xx ms since we
    // last called into a BLE op, wait BACKOFF_DELAY_MS - X.
    private static final long BACKOFF_DELAY_MS = 0L;

    // Non static values that are persistent over the course of the BleCommunication
    private long lastOperationTime;
    /**
     * lastOperationTime and requestCount are read and written only inside performWithRetry. That
     * method is only called from callables on the single worker thread, so they need no lock.
     */
    private long requestCount;

    private static final long MAX_CALLS_BEFORE_RESET = 100;
    private static final long MIN_DELAY_MS = 0L;
    private static final long ZERO_DELAY_MS = 0L;

    private static final int MAX_RETRIES = 5;
    private static final int RETRY_INTERVAL_MS = 50;

    private static final int ATTEMPT_LIMIT1 = 5;

    private static final int RETRY_DELAY_MS1 = 50;

    /**
     * Each slot holds the future of the operation in flight, or null. They are written by the
     * worker thread and read by GATT callbacks, always under stateLock, except that requestMtu
     * clears pendingMtuResult in its finally block.
     */
    private ResultFuture<Void> pendingMtuResult;
    private ResultFuture<byte[]> pendingReadResult;
    private ResultFuture<Void> pendingWriteResult;
    private ResultFuture<Void> pendingNotifyResult;
    /**
     * Shared by read, write and notification enable, since only one operation runs at a time. The
     * callbacks compare against it to ignore events for other characteristics.
     */
    private BluetoothGattCharacteristic pendingCharacteristic;
    private BluetoothGattDescriptor pendingDescriptor;

    /**
     * Written by onMtuChanged and read by getMaxWriteLength from any thread. The atomic makes the
     * new value visible without a lock.
     */
    private final AtomicInteger maxWriteLength = new AtomicInteger(DEFAULT_WRITE_LENGTH);
    private final AtomicInteger writeRetryCounter = new AtomicInteger();
    private final AtomicBoolean connected = new AtomicBoolean();
    /**
     * Null until setGatt and again after close. Every operation reads it once into a local, so a
     * concurrent close cannot swap it mid-call.
     */
    private final AtomicReference<BluetoothGatt> gattRef = new AtomicReference<BluetoothGatt>();
    private final CopyOnWriteArraySet<CharacteristicFilter> characteristicListeners =
            new CopyOnWriteArraySet<CharacteristicFilter>();
    private final BluetoothGattCallback connectionCallback;

    /**
     * listenerLock guards listener registration with the local notification flag. stateLock guards
     * the pending fields shared with the GATT callbacks.
     */
    private final Object listenerLock = new byte[0];
    private final byte[] stateLock = new byte[0];

    /**
     * Checks the arguments and sets up the logger and the worker. The executor runs nothing until
     * an operation is submitted, and submitOperation refuses work until setGatt marks the object
     * connected.
     */
    public BleCommunication(String macAddress, BluetoothGattCallback connectionCallback) {
        if (TextUtils.isEmpty(macAddress)) throw new IllegalArgumentException("macAddress is empty");
        if (connectionCallback == null)
            throw new IllegalArgumentException("connectionCallback is null");

        String logTag = BleUtils.formatLogTag("BleCommunication", this, macAddress);

        logger = LoggerFactory.getLogger(logTag);
        this.macAddress = macAddress;
        this.connectionCallback = connectionCallback;

        // The factory names the worker thread after the MAC address and gives it a priority one
        // step above normal. The thread is not a daemon.
        ExecutorService execService = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "BleCommunication:" + BleCommunication.this.macAddress);
                thread.setDaemon(false);
                thread.setPriority(Thread.NORM_PRIORITY + 1);
                return thread;
            }
        });
        // The listening decorator lets submit return the ListenableFuture that the public
        // operations hand back.
        executor = MoreExecutors.listeningDecorator(execService);
    }

    /**
     * Queues a read and returns a future of the characteristic's value. On the worker it looks up
     * the characteristic, registers the pending read, issues the read with retries, and waits up
     * to READ_TIMEOUT_MS for onCharacteristicRead. A timeout throws.
     */
    @Override
    public ListenableFuture<byte[]> readCharacteristic(final UUID serviceUuid, final UUID characteristicUuid) {
        if (serviceUuid == null) throw new IllegalArgumentException("serviceUuid is null");
        if (characteristicUuid == null)
            throw new IllegalArgumentException("characteristicUuid is null");

        return submitOperation(new Callable<byte[]>() {
            public byte[] call() throws GattException {
                BluetoothGatt gatt = gattRef.get();
                if (gatt == null) {
                    logger.warn("Attempt to read characteristic with no BluetoothGatt.");
                    throw new GattException("Read failed", Integer.MIN_VALUE);
                }

                BluetoothGattCharacteristic characteristic = findCharacteristic(gatt, serviceUuid, characteristicUuid);
                if (characteristic == null) {
                    throw new GattException("Read failed: characteristic does not exist.");
                }

                // The pending future is registered before the read is issued. Otherwise the
                // callback could arrive first, find no pending request and be dropped, and the
                // wait would time out.
                final ResultFuture<byte[]> pending = new ResultFuture<byte[]>(logger, "Read");
                synchronized (stateLock) {
                    pendingReadResult = pending;
                    pendingCharacteristic = characteristic;
                }
                try {
                    performWithRetry(new Predicate<BluetoothGattCharacteristic>() {
                        @Override
                        public boolean apply(BluetoothGattCharacteristic forData) {
                            return gatt.readCharacteristic(forData);
                        }
                    }, characteristic, ATTEMPT_LIMIT, RETRY_DELAY_MS, "Read");

                    byte[] value = pending.awaitResult(READ_TIMEOUT_MS, false);

                    return value;
                } finally {
                    synchronized (stateLock) {
                        pendingReadResult = null;
                        pendingCharacteristic = null;
                    }
                }
            }
        });
    }

    @Override
    public ListenableFuture<Void> writeCharacteristic(final UUID serviceUuid, final UUID characteristicUuid, final byte[] value) {
        return writeCharacteristicWithType(serviceUuid,
                characteristicUuid, value, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
    }

    @Override
    public ListenableFuture<Void> writeCharacteristicNoResponse(final UUID serviceUuid, final UUID characteristicUuid, final byte[] value) {
        return writeCharacteristicWithType(serviceUuid,
                characteristicUuid, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
    }

    /**
     * Sets the connected BluetoothGatt; it can only be set once.
     */
    public void setGatt(BluetoothGatt gatt) {
        if (gatt == null) throw new IllegalArgumentException("gatt is null");
        // Tries to install the gatt only if none is set. If the compare fails but the field is
        // null again, which happens when close has just cleared it, it tries again. A non-null
        // field ends in IllegalStateException.
        do {
            if (gattRef.compareAndSet(null, gatt)) {
                connected.set(true);
                return;
            }
        } while (gattRef.get() == null);
        throw new IllegalStateException("gatt is already set.");
    }

    /**
     * Shared by both public write methods. It runs a write on the worker and waits for
     * onCharacteristicWrite. A write that gets no callback within WRITE_TIMEOUT_MS is logged and
     * then reported as a success.
     */
    private ListenableFuture<Void> writeCharacteristicWithType(final UUID serviceUuid, final UUID characteristicUuid, final byte[] value, final int requestedWriteType) {

        if (serviceUuid == null) throw new IllegalArgumentException("serviceUuid is null");
        if (characteristicUuid == null)
            throw new IllegalArgumentException("characteristicUuid is null");

        return submitOperation(new Callable<Void>() {
            public Void call() throws GattException {
                BluetoothGatt gatt = gattRef.get();
                if (gatt == null) {
                    logger.warn("Attempt to write characteristic with no BluetoothGatt.");
                    throw new GattException("Write failed", Integer.MIN_VALUE);
                }

                BluetoothGattCharacteristic characteristic = findCharacteristic(gatt, serviceUuid, characteristicUuid);
                if (characteristic == null) {
                    throw new GattException("Write failed: characteristic does not exist");
                }

                int writeType = requestedWriteType;

                // A request without response on a characteristic that lacks
                // PROPERTY_WRITE_NO_RESPONSE is sent as a default write instead. Other types are
                // passed through unchanged.
                if (requestedWriteType == BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE && (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) == 0) {
                    writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
                }

                final ResultFuture<Void> pending = new ResultFuture<Void>(logger, "Write");
                synchronized (stateLock) {
                    pendingWriteResult = pending;
                    pendingCharacteristic = characteristic;
                }

                try {

                    final int finalWriteType = writeType;
                    performWithRetry(new Predicate<BluetoothGattCharacteristic>() {
                        @Override
                        public boolean apply(BluetoothGattCharacteristic forData) {
                            forData.setWriteType(finalWriteType);
                            // If setValue refuses the data, the attempt counts as failed and
                            // performWithRetry retries it like a refused write.
                            if (!forData.setValue(value)) {
                                return false;
                            }
                            return gatt.writeCharacteristic(forData);
                        }
                    }, characteristic, WRITE_ATTEMPTS, RETRY_INTERVAL_MS, "Write");

                    // ignoreTimeout is true, so a timeout returns null and the future succeeds. A
                    // failure status from onCharacteristicWrite still throws.
                    pending.awaitResult(WRITE_TIMEOUT_MS, true);
                    writeRetryCounter.set(0);
                    return null;
                } finally {
                    synchronized (stateLock) {
                        pendingWriteResult = null;
                        pendingCharacteristic = null;
                    }
                }
            }
        });
    }

    /**
     * Runs the operation on the single-threaded executor, or returns a failed future when the
     * device is not connected or the executor has been shut down.
     */
    private <T> ListenableFuture<T> submitOperation(Callable<T> operation) {
        // Returns the executor's future when the object is connected and the executor accepts the
        // work. Otherwise it returns a future already failed with a GattException of code
        // Integer.MIN_VALUE, so callers never get an exception thrown directly.
        try {
            if (connected.get()) {
                // Locking the executor pairs with the shutdownNow in resetState. The shutdown
                // check and the submit cannot interleave with a shutdown.
                synchronized (executor) {
                    if (!executor.isShutdown()) {
                        return executor.submit(operation);
                    }
                }
            }
        } catch (RejectedExecutionException ree) {
            logger.warn("Call submitted after device disconnected", ree);
        }

        GattException e = new GattException("Operation failed", Integer.MIN_VALUE);
        SettableFuture<T> future = SettableFuture.create();
        future.setException(e);
        return future;
    }

    /**
     * Calls op.apply until it returns true, up to maxAttempts times, sleeping retryDelayMillis
     * between tries. A false return means the stack did not start the request. The method only
     * starts the request; the result arrives later in a GATT callback.
     */
    private <T> void performWithRetry(Predicate<T> op, T forData, int maxAttempts, long retryDelayMillis, String description) throws GattException {
        int attemptsRemaining = maxAttempts;

        // BACK OFF!
        long now = SystemClock.elapsedRealtime();
        // Example trace with the constants as set: if 12 ms passed since the last operation,
        // requestCount is reset to 0, the increment sees 0 which is below 100, delta is not
        // negative, and neededDelay becomes 0, so no sleep happens.
        long delta = now - lastOperationTime;
        if (delta > ZERO_DELAY_MS) {
            requestCount = 0;
        }
        long neededDelay = BACKOFF_DELAY_MS;
        if (requestCount++ >= MAX_CALLS_BEFORE_RESET) {
            requestCount = 0;
            neededDelay = MIN_DELAY_MS;
        } else if (delta < ZERO_DELAY_MS) {
            neededDelay -= delta;
        } else {
            neededDelay = MIN_DELAY_MS;
        }

        // The sleep happens only when the computed delay is positive. An interrupt during it
        // restores the flag and fails the operation.
        if (neededDelay > MIN_DELAY_MS) {
            try {
                Thread.sleep(neededDelay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new GattException(description + " failed: retry interrupted", e);
            }
        }

        try {
            // Example with maxAttempts 5: four refusals leave one attempt after four 50 ms sleeps.
            // A fifth refusal drops the count to 0 and throws. That makes at most five calls and
            // about 200 ms of sleeping.
            while (!op.apply(forData)) {
                if (--attemptsRemaining <= 0) {
                    logger.error("Retry of {} failed. Abort.", description);
                    throw new GattException(description + " failed: gatt.writeCharacteristic() failed");
                }
                logger.warn("{} failed, retrying.", description);
                try {
                    Thread.sleep(retryDelayMillis);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new GattException(description + " failed: retry interrupted", e);
                }
            }
        } finally {
            // Recorded in finally, so the time of the last attempt is kept for the next call's
            // backoff even when this call throws.
            lastOperationTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Resolves a service and characteristic UUID pair on the connected gatt. It logs and returns
     * null whether the gatt, the service or the characteristic is missing, and callers decide if
     * null is an error.
     */
    private BluetoothGattCharacteristic findCharacteristic(BluetoothGatt gatt, UUID service, UUID characteristic) {
        if (gatt == null) {
            logger.warn("Cannot access characteristic [{}] on service [{}]; device is not available.",
                    characteristic, service);
            return null;
        }
        BluetoothGattService forData = gatt.getService(service);
        if (forData == null) {
            logger.warn("Cannot access characteristic [{}]; service [{}] does not exist.",
                    characteristic, service);
            return null;
        }
        BluetoothGattCharacteristic characteristicWithUUID = forData.getCharacteristic(characteristic);
        if (characteristicWithUUID == null) {
            logger.warn("Characteristic [{}] does not exist on service [{}].",
                    characteristic, service);
            return null;
        }
        return characteristicWithUUID;
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt,
                                     BluetoothGattCharacteristic characteristic, int status) {

        ResultFuture<byte[]> pending;
        BluetoothGattCharacteristic pendingChar;
        synchronized (stateLock) {
            pending = pendingReadResult;
            pendingChar = pendingCharacteristic;
            // The pending future and characteristic are copied under the lock and completed
            // outside it, so setResult's notifyAll never runs while stateLock is held.
            if (pending == null || pendingChar == null) {
                return;
            }
        }

        // Reads of any other characteristic, such as a late callback from a request that already
        // timed out, are ignored.
        if (pendingChar.equals(characteristic)) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The stack keeps the characteristic object and may change its value afterwards.
                // The copy keeps the returned bytes fixed.
                byte[] value = characteristic.getValue().clone();
                pending.setResult(value);
            } else {
                // The GATT status is passed on as the exception's code, so callers can tell
                // failure reasons apart.
                pending.setException(new GattException("Read failed", status));
            }
        }
    }

    /**
     * Completes the pending write when the callback is for the pending characteristic. Any status
     * other than GATT_SUCCESS fails it, with the status as the code.
     */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt,
                                      BluetoothGattCharacteristic characteristic, int status) {

        ResultFuture<Void> pending;
        BluetoothGattCharacteristic pendingChar;
        synchronized (stateLock) {
            pending = pendingWriteResult;
            pendingChar = pendingCharacteristic;
            if (pending == null || pendingChar == null) {
                return;
            }
        }

        if (characteristic.equals(pendingChar)) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                pending.setResult(null);
            } else {
                pending.setException(new GattException("Write failed", status));
            }
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt,
                                        BluetoothGattCharacteristic characteristic) {
        // One copy is made and the same array is handed to every listener. A listener that changes
        // it changes what later listeners see.
        byte[] value = characteristic.getValue().clone();
        UUID service = characteristic.getService().getUuid();
        UUID characteristicUuid = characteristic.getUuid();

        // Every filter is called. Each one forwards only notifications for its own characteristic.
        for (DataReceiver listener : characteristicListeners) {
            try {
                listener.onDataReceived(this, service, characteristicUuid, value);
            } catch (Exception e) {
                logger.warn("Unexpected exception thrown by listener", e);
            }
        }

        // Complete the pending notification request, if there is one.

        ResultFuture<Void> pending;
        BluetoothGattCharacteristic pendingChar;
        synchronized (stateLock) {
            pending = pendingNotifyResult;
            pendingChar = pendingCharacteristic;
            if (pending == null || pendingChar == null) {
                return;
            }
        }

        // A notification from the characteristic being enabled also completes the pending enable
        // request, possibly before onDescriptorWrite arrives. pendingCharacteristic is set only on
        // enable, so a disable never completes here.
        if (characteristic.equals(pendingChar)) {
            pending.setResult(null);
        }
    }

    /**
     * API 34 is Android 14. The MTU handling below relaxes its checks from that level on.
     */
    private boolean isApi34OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }

    /**
     * Turns an MTU report into a new max write length, which is the MTU minus 3. Example: an MTU
     * of 247 gives 244 bytes per write.
     */
    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        ResultFuture<Void> pending;
        synchronized (stateLock) {
            pending = pendingMtuResult;
            if (pending == null) {
                // With no request in flight on API 34 or later, a positive MTU is still applied.
                // An already completed future is then stored in pendingMtuResult, so a later
                // requestMtu finds it and does not send its own request. Below API 34 an
                // unrequested report is ignored.
                if (isApi34OrLater()
                        && mtu > 0) {
                    logger.warn("unexpected onMtuChange: status=" + status + "; mtu=" + (mtu - 3));
                    maxWriteLength.set(mtu - 3);
                    pending = new ResultFuture<Void>(logger, "RequestMtu");
                    pendingMtuResult = pending;
                    pending.setResult(null);
                }
                return;
            }
        }

        // On API 34 or later a positive MTU is accepted even with a failure status, which is
        // logged. Below that, success and a positive MTU are both needed, or the request fails
        // with the status as the code.
        if ((status == BluetoothGatt.GATT_SUCCESS || isApi34OrLater())
                && mtu > 0) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                logger.info("Change max write length to " + (mtu - 3) + " bytes");
            } else {
                logger.warn("Change max write length to " + (mtu - 3) + " bytes; invalid onMtuChange: status=" + status);
            }
            maxWriteLength.set(mtu - 3);
            pending.setResult(null);
        } else {
            logger.warn("invalid onMtuChange: status=" + status + "; mtu=" + mtu);
            pending.setException(new GattException("Request MTU failed", status));
        }
    }

    /**
     * Connection and discovery events are not handled here. They go straight to the callback given
     * at construction.
     */
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        connectionCallback.onConnectionStateChange(gatt, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        connectionCallback.onServicesDiscovered(gatt, status);
    }

    /**
     * Completes the pending notification request when the descriptor written is the one
     * setCharacteristicNotification wrote. A non-success status fails it with that status.
     */
    @Override
    public void onDescriptorWrite(BluetoothGatt gatt,
                                  BluetoothGattDescriptor descriptor, int status) {

        ResultFuture<Void> pending;
        BluetoothGattDescriptor pendingDesc;
        synchronized (stateLock) {
            pending = pendingNotifyResult;
            pendingDesc = pendingDescriptor;
            if (pending == null || pendingDesc == null) {
                return;
            }
        }

        if (descriptor.equals(pendingDesc)) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                pending.setResult(null);
            } else {
                pending.setException(new GattException("Set characteristic failed", status));
            }
        }
    }

    @Override
    public String getMacAddress() {
        return macAddress;
    }

    @Override
    public int getMaxWriteLength() {
        return maxWriteLength.get();
    }

    /**
     * Returns an empty string before setGatt or after close. Otherwise it returns the
     * BluetoothDevice name, which can be null if the stack has none.
     */
    @Override
    public String getName() {
        BluetoothGatt gatt = gattRef.get();
        if (gatt == null) {
            return "";
        }
        BluetoothDevice device = gatt.getDevice();
        return device.getName();
    }

    @Override
    public List<UUID> getServiceUuids() {

        // there is a potential we do not have the BluetoothGatt.  we will
        // not be able to do any operations from here unless we have
        // connected.
        BluetoothGatt gatt = gattRef.get();
        // Returns a new mutable list. Before setGatt the list is empty, and it is also empty
        // before service discovery has filled the gatt's service list.
        List<BluetoothGattService> services = gatt == null ? Collections.EMPTY_LIST : gatt.getServices();
        ArrayList<UUID> list = new ArrayList<UUID>();

        for (BluetoothGattService service : services) {
            list.add(service.getUuid());
        }
        return list;
    }

    @Override
    public List<UUID> getCharacteristicUuids(UUID service) {
        // A null service, a missing gatt and an unknown service all return the shared immutable
        // empty list. Only the found case returns a new mutable ArrayList.
        if (service == null) {
            return Collections.EMPTY_LIST;
        }

        // there is a potential we do not have the BluetoothGatt.  we will
        // not be able to do any operations from here unless we have
        // connected.
        BluetoothGatt gatt = gattRef.get();
        if (gatt == null) {
            logger.warn("Cannot get characteristics for service [{}]; device is not available", service);
            return Collections.EMPTY_LIST;
        }
        BluetoothGattService forData = gatt.getService(service);
        if (forData == null) {
            logger.warn("Cannot get characteristics for service [{}]; service does not exist", service);
            return Collections.EMPTY_LIST;
        }
        ArrayList<UUID> list = new ArrayList<UUID>();
        for (BluetoothGattCharacteristic chracteristic : forData.getCharacteristics()) {
            list.add(chracteristic.getUuid());
        }
        return list;
    }

    // Clears the Android BLE stack's cached services through the hidden BluetoothGatt.refresh() method.
    @Override
    public boolean refreshCache() {
        boolean refreshed = false;
        BluetoothGatt gatt = gattRef.get();
        if (gatt != null) {
            try {
                BluetoothGatt localBluetoothGatt = gatt;
                // Looked up by reflection at call time. A missing method, an access failure or an
                // exception from the call is logged and makes the method return false.
                Method localMethod = localBluetoothGatt.getClass().getMethod("refresh");
                if (localMethod != null) {
                    refreshed = ((Boolean) localMethod.invoke(localBluetoothGatt)).booleanValue();
                }
            } catch (Exception localException) {
                logger.warn("Failed to refresh device cache: {}", localException.getMessage());
            }
        }
        return refreshed;
    }

    /**
     * Fails all pending work and stops the worker, then detaches and closes the gatt. getAndSet
     * makes sure only one caller closes it. After this every operation returns a failed future,
     * and setGatt can store a new gatt.
     */
    @Override
    public void close() {
        resetState();
        BluetoothGatt old = gattRef.getAndSet(null);
        if (old != null) {
            try {
                old.close();
            } catch (Exception e) {
                logger.warn("Suppressing NPE in BT stack.", e);
            }
        }
    }


    /**
     * Fails pending work and stops the worker, but keeps the gatt set. The executor cannot be
     * restarted and setGatt would throw, so this object takes no more operations.
     */
    public void disconnect() {
        resetState();
        // Only disconnects; the BluetoothGatt is closed in close().
        BluetoothGatt gatt = gattRef.get();
        if (gatt != null) {
            try {
                gatt.disconnect();
            } catch (NullPointerException npe) {
                logger.warn("Suppressing NPE in BT stack.", npe);
            }
        }
    }

    /**
     * Clears the listeners, fails all pending requests and shuts down the executor.
     */
    private void resetState() {
        // connected is cleared first, so submitOperation refuses new work before the executor is
        // shut down. The listeners are removed from the set only; local notification flags on the
        // gatt are not turned off.
        connected.set(false);
        characteristicListeners.clear();
        synchronized (stateLock) {
            pendingCharacteristic = null;
            pendingDescriptor = null;
            // Failing each pending future wakes the worker blocked in awaitResult, so it does not
            // wait out its full timeout. Its finally block then clears the slots again, which does
            // no harm.
            if (pendingReadResult != null) {
                pendingReadResult.setException(new GattException("Read failed: connection closed.", Integer.MIN_VALUE));
                pendingReadResult = null;
            }
            if (pendingWriteResult != null) {
                pendingWriteResult.setException(new GattException("Write failed: connection closed.", Integer.MIN_VALUE));
                pendingWriteResult = null;
            }
            if (pendingNotifyResult != null) {
                pendingNotifyResult.setException(new GattException("Set characteristic failed: connection closed.", Integer.MIN_VALUE));
                pendingNotifyResult = null;
            }
        }
        // shutdownNow also interrupts the worker if it is sleeping in performWithRetry. Holding
        // the executor monitor keeps this from racing with submitOperation.
        synchronized (executor) {
            executor.shutdownNow();
        }
    }

    /**
     * Asks the device for an MTU of REQUESTED_MTU on the worker and waits for onMtuChanged. The
     * new length can then be read from getMaxWriteLength.
     */
    public ListenableFuture<Void> requestMtu() {
        final String operation = "RequestMtu";
        return submitOperation(new Callable<Void>() {
            @Override
            public Void call() throws GattException {
                BluetoothGatt gatt = gattRef.get();
                if (gatt == null) {
                    logger.warn("Attempt to read characteristic with no BluetoothGatt.");
                    throw new GattException("Read failed", Integer.MIN_VALUE);
                }

                ResultFuture<Void> pending = new ResultFuture<Void>(logger, operation);
                ResultFuture<Void> existingPending = null;

                synchronized (stateLock) {
                    // Only on API 34 or later does an existing pendingMtuResult count as a request
                    // already made. This covers the completed future stored by an unrequested
                    // onMtuChanged. Below API 34 a new request is always sent.
                    if (isApi34OrLater()) {
                        existingPending = pendingMtuResult;
                    }
                    if (existingPending == null) {
                        pendingMtuResult = pending;
                    }
                }

                if (existingPending != null) {
                    logger.warn("Previous mtuResult already detected, skipping duplicate requestMtu");
                    // Waits at most MTU_REQUEST_TIMEOUT_MS on the existing future and returns null
                    // on timeout. This early return skips the finally below, so pendingMtuResult
                    // stays set and later calls also take this path.
                    return existingPending.awaitResult(MTU_REQUEST_TIMEOUT_MS, true);
                }

                try {
                    performWithRetry(new Predicate<Void>() {
                        @Override
                        public boolean apply(Void forData) {
                            return gatt.requestMtu(REQUESTED_MTU);
                        }
                    }, null, ATTEMPT_LIMIT1, RETRY_DELAY_MS, operation);
                    // API 34 or later waits 5000 ms, earlier versions wait 30000 ms. A timeout
                    // throws, since ignoreTimeout is false.
                    int timeout = isApi34OrLater() ? MTU_REQUEST_TIMEOUT_MS : DEFAULT_TIMEOUT_MS;
                    return pending.awaitResult(timeout, false);
                } finally {
                    pendingMtuResult = null;
                }
            }
        });
    }

    /**
     * Only asks the stack to start discovery and returns whether it agreed, or false with no gatt.
     * Results arrive in onServicesDiscovered and go to the connection callback.
     */
    public boolean discoverServices() {
        boolean retval = false;
        BluetoothGatt gatt = gattRef.get();
        if (gatt != null) {
            retval = gatt.discoverServices();
        }
        return retval;
    }

    /**
     * Writes the characteristic's configuration descriptor to turn device notifications or indications on
     * or off, and waits for onDescriptorWrite or, when enabling, a first notification. Delivery to
     * receivers also needs addCharacteristicListener, which sets the local flag.
     */
    @Override
    public ListenableFuture<Void> setCharacteristicNotification(final UUID serviceUuid, final UUID characteristicUuid, final boolean enable) {

        if (serviceUuid == null) throw new IllegalArgumentException("service is null");
        if (characteristicUuid == null)
            throw new IllegalArgumentException("characteristic is null");

        return submitOperation(new Callable<Void>() {
            public Void call() throws GattException {
                String action = enable ? "enable" : "disable";
                logger.debug("Attempt to {} notification of characteristic [{}] on service" +
                                " [{}], enabled [{}].",
                        action, characteristicUuid, serviceUuid, enable
                );

                BluetoothGatt gatt = gattRef.get();
                if (gatt == null) {
                    logger.warn("Attempt to set characteristic with no BluetoothGatt.");
                    throw new GattException("Set characteristic failed", Integer.MIN_VALUE);
                }

                BluetoothGattCharacteristic characteristic = findCharacteristic(gatt, serviceUuid, characteristicUuid);
                if (characteristic == null) {
                    logger.error("Failed to {} notification; characteristic [{}] does not exist on service" +
                                    " [{}].",
                            action, characteristicUuid, serviceUuid
                    );
                    throw new GattException("Set characteristic failed: characteristic does not exist");
                }

                List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
                if (descriptors == null || descriptors.size() == 0) {
                    logger.error("Failed to {} notifications on characteristic [{}] of" +
                                    " service [{}]; no descriptors.",
                            action, characteristicUuid, serviceUuid
                    );
                    throw new GattException("Set characteristic failed: no descriptors");
                }
                // The client characteristic configuration descriptor is written when present,
                // otherwise the first descriptor in the characteristic's list.
                BluetoothGattDescriptor forData = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                if (forData == null) {
                    forData = descriptors.get(0);
                }

                byte[] value;

                // indication is preferred when the characteristic supports it
                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                    // Indication is chosen whenever the characteristic supports it, even if it
                    // also supports notification. Disabling writes the same disable value for
                    // both.
                    value = enable ?
                            BluetoothGattDescriptor.ENABLE_INDICATION_VALUE :
                            BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
                } else {
                    // A characteristic that supports neither indication nor notification fails
                    // here, before any request is sent.
                    if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
                        logger.error("Failed to {} notifications on characteristic [{}] of" +
                                        " service [{}]; characteristic does not support notification.",
                                action, characteristicUuid, serviceUuid
                        );
                        throw new GattException("Set characteristic failed: notification not supported");
                    }
                    value = enable ?
                            BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE :
                            BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
                }

                // The slots are set before the descriptor write is issued, so an early callback or
                // notification finds them.
                final ResultFuture<Void> pending = new ResultFuture<Void>(logger, "Set characteristic");
                synchronized (stateLock) {
                    pendingNotifyResult = pending;
                    pendingDescriptor = forData;
                    // The characteristic is registered only when enabling. Only then can an
                    // incoming notification complete the request.
                    if (enable) {
                        pendingCharacteristic = characteristic;
                    }
                }

                try {
                    final byte[] finalValue = value;
                    performWithRetry(new Predicate<BluetoothGattDescriptor>() {
                        @Override
                        public boolean apply(BluetoothGattDescriptor forData) {
                            forData.setValue(finalValue);
                            return gatt.writeDescriptor(forData);
                        }
                    }, forData, ATTEMPT_LIMIT, RETRY_DELAY_MS, "Set characteristic");

                    // Unlike writes, a timeout here throws, so the caller learns that the device
                    // did not confirm the change.
                    return pending.awaitResult(NOTIFY_TIMEOUT_MS, false);
                } finally {
                    // All three slots are cleared on every exit path. A late descriptor callback
                    // or notification then completes nothing.
                    synchronized (stateLock) {
                        pendingNotifyResult = null;
                        pendingDescriptor = null;
                        pendingCharacteristic = null;
                    }
                }
            }
        });
    }
}
