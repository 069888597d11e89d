/*
 * Access to the device_settings table, one settings JSON row per unit id; every call returns a
 * future. DeviceSettingsDaoImpl is Room's implementation.
 */
package com.garmin.health;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public interface DeviceSettingsDao {
    ListenableFuture<Void> update(DeviceSettingsDto device);

    ListenableFuture<Void> insert(DeviceSettingsDto device);

    ListenableFuture<Void> delete(long unitId);

    ListenableFuture<DeviceSettingsDto> findByUnitId(long unitId);

    ListenableFuture<List<DeviceSettingsDto>> getAll();
}
