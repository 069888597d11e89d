/*
 * Knows the supported device models and, for each, its profile (product numbers, USB ids, display
 * name, settings schema): turns a product number and name into a model. DeviceCatalog answers from
 * the bundled profiles and is what the device manager's definition future carries; the service
 * client's adapters (DeviceDefinitionProviderImpl over the service's IDeviceDefinition,
 * ServiceWrapper over its RequestManager) stand in the same place. A provider that answers nothing
 * itself knows no models.
 */
package com.garmin.health

import com.garmin.health.settings.DeviceSettingsSchema

interface DeviceDefinitionProvider {
    val supportedModels: Set<DeviceModel>
        get() = emptySet()

    fun resolveModel(productNumber: String, productName: String?): DeviceModel? = null

    fun getProfile(model: DeviceModel?): DeviceModelProfile? = null

    fun getSettingsSchema(model: DeviceModel?): DeviceSettingsSchema? = null
}
