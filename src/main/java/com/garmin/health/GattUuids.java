/*
 * Holds the GATT service and characteristic UUIDs this code recognises, and filters a device's
 * advertised service list down to them. Most entries follow the pattern
 * 6A4E....-667B-11E3-949A-0800200C9A66. filterSupportedUuids matches that pattern as text, so a
 * new UUID of that form is accepted without being listed here. A few other services pass the
 * filter only by exact match.
 */
package com.garmin.health;

import com.garmin.device.realtime.util.RealTimeUuidDefinition;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * GATT service and characteristic UUIDs.
 */
public class GattUuids {

    public static final UUID PRIMARY_SERVICE = UUID.fromString("6A4E3E10-667B-11E3-949A-0800200C9A66");

    public static final UUID FE1F_SERVICE = UUID.fromString("0000FE1F-0000-1000-8000-00805f9b34fb");
    public static final UUID SECONDARY_SERVICE = UUID.fromString("6A4E4350-667B-11E3-949A-0800200C9A66");

    public static final UUID TERTIARY_SERVICE = UUID.fromString("9B012401-BC30-CE9A-E111-0F67E491ABDE");

    public static final UUID QUATERNARY_SERVICE = UUID.fromString("6A4E2401-667B-11E3-949A-0800200C9A66");

    public static final UUID QUINARY_SERVICE = UUID.fromString("DF334C80-E6A7-D082-274D-78FC66F85E16");

    public static final UUID SENARY_SERVICE = UUID.fromString("4ACBCD28-7425-868E-F447-915C8F00D0CB");

    public static final UUID CHARACTERISTIC_4C80 = UUID.fromString("6A4E4C80-667B-11E3-949A-0800200C9A66");
    public static final UUID CHARACTERISTIC_CD28 = UUID.fromString("6A4ECD28-667B-11E3-949A-0800200C9A66");
    public static final UUID CHARACTERISTIC_564B = UUID.fromString("6A4E564B-667B-11E3-949A-0800200C9A66");
    public static final UUID CHARACTERISTIC_2403 = UUID.fromString("6A4E2403-667B-11E3-949A-0800200C9A66");
    public static final UUID CHARACTERISTIC_564C = UUID.fromString("6A4E564C-667B-11E3-949A-0800200C9A66");

    /**
     * Private; its presence in the input makes filterSupportedUuids return every UUID without
     * filtering.
     */
    private static final UUID LEGACY_SERVICE = UUID.fromString("00001001-7791-11E2-9452-F23C91AEC05E");

    public static final UUID SERVICE_16AA8022 = UUID.fromString("16AA8022-3769-4C74-A755-877DDE3A2930");
    /**
     * These hold the same values as QUINARY_SERVICE and SENARY_SERVICE, and UUID.equals compares
     * values, so either name matches the same UUID.
     */
    public static final UUID QUINARY_SERVICE_ALT = UUID.fromString("DF334C80-E6A7-D082-274D-78FC66F85E16");
    public static final UUID SENARY_SERVICE_ALT = UUID.fromString("4ACBCD28-7425-868E-F447-915C8F00D0CB");
    public static final UUID SERVICE_6A4E8022 = UUID.fromString("6A4E8022-667B-11E3-949A-0800200C9A66");
    public static final UUID REAL_TIME_SERVICE = RealTimeUuidDefinition.REAL_TIME_SERVICE_UUID;
    public static final UUID CHARACTERISTIC_2600 = UUID.fromString("6A4E2600-667B-11E3-949A-0800200C9A66");
    public static final UUID CHARACTERISTIC_2601 = UUID.fromString("6A4E2601-667B-11E3-949A-0800200C9A66");
    public static final UUID CHARACTERISTIC_2602 = UUID.fromString("6A4E2602-667B-11E3-949A-0800200C9A66");

    /**
     * The same object as TERTIARY_SERVICE.
     */
    public static final UUID ALIAS_SERVICE = TERTIARY_SERVICE;

    public static final UUID CHARACTERISTIC_5000 = UUID.fromString("6A4E5000-667B-11E3-949A-0800200C9A66");
    public static final UUID CHARACTERISTIC_544F = UUID.fromString("6A4E544F-667B-11E3-949A-0800200C9A66");

    @Deprecated
    public static final UUID BLOOD_PRESSURE_SERVICE = UUID.fromString("00001810-0000-1000-8000-00805F9B34FB");

    public static final UUID CYCLING_POWER_SERVICE = UUID.fromString("00001818-0000-1000-8000-00805f9b34fb");
    public static final UUID CYCLING_POWER_CONTROL_POINT = UUID.fromString("00002A66-0000-1000-8000-00805F9B34FB");

    /**
     * Filter Garmin-recognized UUIDs.
     *
     * @param serviceUuids          List of UUIDs to filter
     * @param deviceSpecificUuids   Additional UUIDs to accept; may be null.
     * @return                      A new set containing the filtered UUIDs; empty set if serviceUuids is null or empty.
     */
    public static Set<UUID> filterSupportedUuids(final Collection<UUID> serviceUuids, final Collection<UUID> deviceSpecificUuids) {
        // Null and empty input both yield the immutable empty set, so callers cannot add to the
        // result in that case.
        if (serviceUuids == null || serviceUuids.isEmpty()) {
            return Collections.emptySet();
        } else if (serviceUuids.contains(LEGACY_SERVICE)) {
            // A copy, so later changes to the caller's collection do not reach the result.
            return new HashSet<>(serviceUuids);
        }

        final HashSet<UUID> filteredUuids = new HashSet<>();

        // CYCLING_POWER_SERVICE is kept by exact match only; it fails the text test below.
        if (serviceUuids.contains(CYCLING_POWER_SERVICE)) {
            filteredUuids.add(CYCLING_POWER_SERVICE);
        }

        for (UUID uuid : serviceUuids) {
            // UUID.toString gives lowercase hex, so the string is uppercased before comparing it
            // with the uppercase prefix and suffix.
            String piece = uuid.toString().toUpperCase();
            // && binds tighter than ||, so the test reads (prefix and suffix) or TERTIARY_SERVICE
            // or SERVICE_16AA8022. For example, 6a4e2401-667b-11e3-949a-0800200c9a66 passes, while
            // QUINARY_SERVICE and BLOOD_PRESSURE_SERVICE fail and survive only through
            // deviceSpecificUuids.
            if (piece.startsWith("6A4E") && piece.endsWith("-667B-11E3-949A-0800200C9A66") ||
                   uuid.equals(TERTIARY_SERVICE) || uuid.equals(SERVICE_16AA8022)) {
                filteredUuids.add(uuid);
            }
        }

        // A device-specific UUID is kept only if the input also lists it; the HashSet absorbs any
        // that were already added above.
        for (UUID uuid : serviceUuids) {
            if (deviceSpecificUuids != null && deviceSpecificUuids.contains(uuid)) {
                filteredUuids.add(uuid);
            }
        }

        return filteredUuids;
    }
}
