/*
 * Converts HSA Wi-Fi sync protobuf messages into WifiConfig and WifiSyncResult, copying the fields
 * in constructor order.
 */
package com.garmin.health

import com.garmin.health.proto.HSAProto

// Mapping between protobuf entities and internal models.
internal fun HSAProto.HSAWifiSyncConfig.toWifiSyncConfig(): WifiConfig {
    // Null text fields become empty strings through orEmpty.
    return WifiConfig(
        this.enable,
        this.username.orEmpty(),
        this.password.orEmpty(),
        this.url.orEmpty(),
        this.syncPeriodMinutes,
    )
}

internal fun HSAProto.HSAWifiSyncStatus.toWifiSyncStatus(): WifiSyncResult {
    // The status enum is passed on as its constant name.
    return WifiSyncResult(
        this.status.name,
        this.curlError,
        this.httpStatus,
        this.filesRemaining,
    )
}
