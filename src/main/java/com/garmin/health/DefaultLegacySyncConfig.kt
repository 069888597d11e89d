/*
 * A legacy sync configuration that also carries the sync status callback and the sync provider
 * that SyncInitializer takes; SyncInitializerShim hands both on. The host supplies the
 * LegacySyncConfig answers.
 */
package com.garmin.health

abstract class DefaultLegacySyncConfig(
    val store: DeviceSyncCallback? = null,
    val config: DeviceSyncProvider? = null,
) : LegacySyncConfig
