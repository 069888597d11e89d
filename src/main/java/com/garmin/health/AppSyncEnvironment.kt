/*
 * Supplies the upload configuration loader's callback values by reading
 * SyncInitializer.dataCallback() on every access, so later changes show through; only clientId is
 * fixed.
 */
package com.garmin.health

internal class AppSyncEnvironment: UploadConfigurationLoader.Callback {

    override val serverEnvironment: ServerEnvironment
        get() = SyncInitializer.dataCallback().environment

    override val syncVersion: String?
        get() = SyncInitializer.dataCallback().deviceId

    override val isBackground: Boolean
        get() = SyncInitializer.dataCallback().isActive

    override val clientId: String
        get() = "ConnectMobile"

}
