/*
 * Sets up Multi-Link on a GATT connection by choosing one of the device's candidate data
 * characteristics and running a register exchange on it. registerMultiLink filters the candidates
 * against the requested UUIDs, picks one at random and passes it, with a read/write UUID, to
 * registerOn. registerOn enables notifications first, and its lambdas then run closeAllHandles,
 * onCloseAllResult and onRegisterResult in the order passed. onRegisterResult either builds a
 * MultiLinkInfo, starts again through registerOn on an alternate characteristic, or returns a
 * future carrying an exception.
 */
package com.garmin.health;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.SettableFuture;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

class RegisterCharacteristicTask {
    private static final int MULTI_LINK_CHARACTERISTIC_COUNT = 10;
    private final Logging.Logger logger;
    private final BleDevice gatt;
    private final long timeout;

    /**
     * gatt is checked before the logger is built because the log tag uses its MAC address; timeout
     * is handed to every MultiLinkRegistration made later.
     */
    public RegisterCharacteristicTask(BleDevice gatt, long timeout) {
        if (gatt == null) {
            throw new IllegalArgumentException("gatt is null");
        } else {
            this.logger = Logging.LoggerFactory.getLogger(LogTags.buildLogTag("RegisterCharacteristicTask", this, gatt.getMacAddress()));
            this.gatt = gatt;
            this.timeout = timeout;
        }
    }

    public com.google.common.util.concurrent.ListenableFuture<MultiLinkInfo> registerMultiLink(UUID[] requestedCharacteristics) {
        if (requestedCharacteristics == null) {
            throw new IllegalArgumentException("characteristics is null");
        } else {
            // Copied into a list so it can be passed to retainAll; the caller's array is never
            // changed.
            List<UUID> requested = new ArrayList<>(Arrays.asList(requestedCharacteristics));
            List<UUID> devices = new ArrayList<>();

            // Candidate Multi-Link data characteristics 6A4E2810 to 6A4E2819
            for (int i = 0; i < MULTI_LINK_CHARACTERISTIC_COUNT; ++i) {
                UUID uuid = UUID.fromString(String.format(Locale.US, "6A4E%04X-667B-11E3-949A-0800200C9A66", i + 10256));

                devices.add(uuid);
            }

            // Keeps only the candidates that were requested; UUID equality compares the numeric
            // value, so the upper-case format string still matches.
            devices.retainAll(requested);
            // With no match, the method returns a future on which setException has been called
            // with a GattException, instead of throwing.
            if (devices.size() == 0) {
                GattException err = new GattException("Device has no multi-link data characteristics");
                SettableFuture<MultiLinkInfo> future = SettableFuture.create();
                future.setException(err);
                return future;
            } else {
                Random random = new Random();
                // Picks uniformly among the matches; with a single match it is always that one.
                UUID characteristicUuid = devices.get(random.nextInt(devices.size()));
                // Example: 6a4e2810-667b-... becomes 6a4e2820-667b-..., because toString gives
                // lower-case text and the first '1' sits in 2810. If that alternate was not
                // requested, one characteristic serves for both notification and read/write.
                UUID readWriteUuid = toAlternateUuid(characteristicUuid);
                if (!Arrays.asList(requestedCharacteristics).contains(readWriteUuid)) {
                    this.logger.debug("Using {} for ML read and write", characteristicUuid);
                    readWriteUuid = characteristicUuid;
                }

                return this.registerOn(characteristicUuid, readWriteUuid);
            }
        }
    }

    private ListenableFuture<MultiLinkInfo> registerOn(final UUID characteristicUuid, final UUID readWriteUuid) {
        // Notifications are enabled before any registration step, and each later lambda receives
        // the result type produced by the one before it.
        ListenableFuture<Void> enabled = this.gatt.setCharacteristicNotification(LogTags.SERVICE_UUID, characteristicUuid, true);
        final MultiLinkRegistration registration = new MultiLinkRegistration(this.gatt, characteristicUuid, readWriteUuid, this.timeout);
        ListenableFuture closeAllAttempt = Futures.transformAsync(Futures.transformAsync(enabled,
                (AsyncFunction<Void, DeviceInfoPacket>) input -> registration.closeAllHandles(), MoreExecutors.directExecutor()),
                (AsyncFunction<DeviceInfoPacket, Object>) input -> RegisterCharacteristicTask.this.onCloseAllResult(registration, input),
                MoreExecutors.directExecutor());
        closeAllAttempt.addListener(new CleanupTask(registration, 0), MoreExecutors.directExecutor());
        ListenableFuture registerAttempt = Futures.transformAsync(closeAllAttempt,
                (AsyncFunction<RegisterResult, MultiLinkInfo>) input -> RegisterCharacteristicTask.this.onRegisterResult(characteristicUuid, readWriteUuid, input),
                MoreExecutors.directExecutor());
        Futures.addCallback(registerAttempt, new FutureCallback<MultiLinkInfo>() {
            public void onSuccess(MultiLinkInfo info) {}

            // Turns notifications back off for the characteristic used by this attempt; onSuccess
            // needs no action.
            public void onFailure(Throwable e) {
                RegisterCharacteristicTask.this.gatt.setCharacteristicNotification(LogTags.SERVICE_UUID, characteristicUuid, false);
            }
        }, MoreExecutors.directExecutor());
        return registerAttempt;
    }

    private ListenableFuture onCloseAllResult(MultiLinkRegistration registration, DeviceInfoPacket closeAllResult) {
        // Only the device index is logged; the close-all result does not change the next step,
        // which always registers with the REGISTRATION code and 0.
        this.logger.trace("Close All Result: {}", closeAllResult.getDeviceIndex());
        return registration.registerHandle(DeviceFeature.REGISTRATION.code, 0);
    }

    private ListenableFuture<MultiLinkInfo> onRegisterResult(UUID characteristicUuid, UUID readWriteUuid, RegisterResult result) {
        // Status 0 is treated as success: the handle and flags from the result are kept, with
        // flags narrowed to a byte.
        if (result.getStatus() == 0) {
            this.logger.info("Multi-Link registered on {}\\{}", characteristicUuid, readWriteUuid);
            return Futures.immediateFuture(new MultiLinkInfo(characteristicUuid, readWriteUuid, result.getHandle(), (byte) result.getFlags()));
        } else if (result.getStatus() == 3 && result.getAlternateUuid() != null) {
            this.logger.info("Multi-Link registration failed on {}. Retrying on {}", characteristicUuid, result.getAlternateUuid());
            UUID altCharacteristicUud = result.getAlternateUuid();
            if (characteristicUuid.equals(readWriteUuid)) {
                this.logger.debug("Using {} for ML read and write", altCharacteristicUud);
                readWriteUuid = altCharacteristicUud;
            } else {
                readWriteUuid = toAlternateUuid(altCharacteristicUud);
            }

            return this.registerOn(altCharacteristicUud, readWriteUuid);
        } else {
            // Any other status, including 3 without an alternate, produces a ServiceException
            // naming the status.
            String firstTerm = "Register failed: ";
            String lastTerm = RegisterResult.statusName(result.getStatus());
            ServiceException err = new ServiceException(MessageFormatter.StringJoiner.join(firstTerm, lastTerm));
            SettableFuture<MultiLinkInfo> future = SettableFuture.create();
            future.setException(err);
            return future;
        }
    }

    // Replaces the first '1' in the UUID text with '2'
    private static UUID toAlternateUuid(UUID uuid) {
        // 49 is the character code for '1'; a UUID whose text has no '1' is returned as it is.
        String idString = uuid.toString();
        int offset = idString.indexOf(49);
        return offset == -1 ? uuid : UUID.fromString(idString.substring(0, offset) + '2' + idString.substring(offset + 1));
    }

    /**
     * Result of a successful registration; only onRegisterResult builds it, through the private
     * constructor, and its fields are package-visible.
     */
    public static class MultiLinkInfo {
        final UUID characteristicUuid;
        final UUID readWriteUuid;
        final int handle;
        final byte flags;

        private MultiLinkInfo(UUID characteristicUuid, UUID readWriteUuid, int handle, byte flags) {
            this.characteristicUuid = characteristicUuid;
            this.readWriteUuid = readWriteUuid;
            this.handle = handle;
            this.flags = flags;
        }
    }
}
