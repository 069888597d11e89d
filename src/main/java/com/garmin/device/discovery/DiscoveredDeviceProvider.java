/*
 * Defines how devices found during Bluetooth discovery are obtained, either as a list sorted by a
 * comparator or as the next device accepted by a predicate. The nested defaults class fills in
 * omitted arguments from a bit mask before delegating to the instance.
 */
package com.garmin.device.discovery;

import com.garmin.health.BluetoothDeviceInfo;

import java.util.Comparator;
import java.util.List;

import functions.Consumer2;

public interface DiscoveredDeviceProvider {

    List<BluetoothDeviceInfo> getDiscoveredDevices(boolean refresh, Comparator<BluetoothDeviceInfo> sortBy);

    BluetoothDeviceInfo getNextDiscoveredDevice(boolean refresh, Consumer2<? super BluetoothDeviceInfo, Boolean> predicate);

    final class DiscoveredDeviceProviderDefaults {
        /**
         * Bit 1 of mask marks refresh as omitted, and it becomes false. Bit 2 marks sortBy as
         * omitted, and it becomes the DiscoveredDevice factory's default comparator. For example,
         * mask 3 replaces both. A non-null marker is always rejected.
         */
        public static List getDiscoveredDevices(DiscoveredDeviceProvider instance, boolean refresh, Comparator sortBy, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDiscoveredDevices");
            } else {
                if ((mask & 1) != 0) {
                    refresh = false;
                }

                if ((mask & 2) != 0) {
                    sortBy = DiscoveredDevice.FACTORY.defaultComparator();
                }

                return instance.getDiscoveredDevices(refresh, sortBy);
            }
        }

        /**
         * Uses the same mask scheme, but an omitted refresh defaults to true here and an omitted
         * predicate to null.
         */
        public static BluetoothDeviceInfo getNextDiscoveredDevice(DiscoveredDeviceProvider instance, boolean refresh, Consumer2 predicate, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNextDiscoveredDevice");
            } else {
                if ((mask & 1) != 0) {
                    refresh = true;
                }

                if ((mask & 2) != 0) {
                    predicate = null;
                }

                return instance.getNextDiscoveredDevice(refresh, predicate);
            }
        }
    }
}
