/*
 * Provides device definitions where only the settings schema lookup works. It asks the optional
 * IDeviceDefinition service by model name, while the model, supported-model and definition lookups always
 * throw AssertionError.
 */
package com.garmin.health

import android.os.RemoteException
import com.garmin.health.settings.DeviceSettingsSchema

public class DeviceDefinitionProviderImpl(private val service: IDeviceDefinition?) : DeviceDefinitionProvider {
    public override fun resolveModel(productNumber: String, softwareVersionString: String?): DeviceModel {
        throw AssertionError("No Implementation of getDeviceModel() in DeviceDefinitionProviderImpl")
    }

    public override val supportedModels: Set<DeviceModel>
        get() = throw AssertionError("No Implementation of getSupportedModels() in DeviceDefinitionProviderImpl")

    public override fun getProfile(deviceModel: DeviceModel?): DeviceModelProfile {
        throw AssertionError("No Implementation of getDeviceDefinition() in DeviceDefinitionProviderImpl")
    }

    public override fun getSettingsSchema(deviceModel: DeviceModel?): DeviceSettingsSchema? {
        return try {
            // A null service gives null, and a RemoteException also gives null. A null deviceModel
            // makes the non-null assertion throw NullPointerException, which is not caught.
            this.service?.getDeviceSettingsSchema(deviceModel!!.name)
        } catch (e: RemoteException) {
            null
        }
    }
}
