/*
 * Holds what is known about one multi-link connection, keyed by connectionId, and merges new data
 * into it. copyWithNonNull builds an updated instance in which only non-null arguments replace
 * fields. supportedLinks maps the raw service ids to DeviceFeature values. equals, hashCode and
 * toString are hand-written so the two byte arrays are compared, hashed and printed by content.
 */
package com.garmin.health

import java.util.Arrays

internal data class MultiLinkServiceInfo @JvmOverloads constructor(
    val connectionId: String,
    val serviceIds: List<Int>? = null,
    val advertisingData: ByteArray? = null,
    val multiLinkVersion: MultiLinkVersion? = null,
    val productInfo: ProductInfo? = null,
    val identityAddress: ByteArray? = null
) {
    /**
     * Derived once at construction from productInfo; all three are null when productInfo is null,
     * and equals and hashCode use them in place of productInfo.
     */
    val productId = productInfo?.productNumber
    val manufacturerId = productInfo?.firmwareVersion
    val serialNumber = productInfo?.unitId

    /**
     * A null argument keeps the current value, so a field can't be reset to null this way, and
     * connectionId never changes. Example: copyWithNonNull(serviceIds = listOf(1, 2)) replaces
     * only serviceIds.
     */
    fun copyWithNonNull(
        serviceIds: List<Int>? = null,
        advertisingServiceData: ByteArray? = null,
        multiLinkVersion: MultiLinkVersion? = null,
        productInfo: ProductInfo? = null,
        identityAddress: ByteArray? = null
    ) = copy(
        connectionId = connectionId,
        serviceIds = serviceIds ?: this.serviceIds,
        advertisingData = advertisingServiceData ?: this.advertisingData,
        multiLinkVersion = multiLinkVersion ?: this.multiLinkVersion,
        productInfo = productInfo ?: this.productInfo,
        identityAddress = identityAddress ?: this.identityAddress
    )

    /**
     * Computed on first access and kept for the instance. The order follows DeviceFeature
     * declaration, not serviceIds. Ids matching no feature are dropped, and a duplicated id still
     * yields its feature once. Null serviceIds gives an empty list.
     */
    val supportedLinks: List<DeviceFeature> by lazy {
        serviceIds?.let {
            sequence {
                DeviceFeature.values().forEach { service ->
                    if (service.code in it) {
                        yield(service)
                    }
                }
            }.toList()
        } ?: emptyList()
    }

    // Arrays are compared by content; the product info is compared through its derived ids.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MultiLinkServiceInfo

        if (connectionId != other.connectionId) return false
        if (serviceIds != other.serviceIds) return false
        if (advertisingData != null) {
            if (other.advertisingData == null) return false
            if (!advertisingData.contentEquals(other.advertisingData)) return false
        } else if (other.advertisingData != null) return false
        if (multiLinkVersion != other.multiLinkVersion) return false
        if (productId != other.productId) return false
        if (manufacturerId != other.manufacturerId) return false
        if (serialNumber != other.serialNumber) return false
        if (identityAddress != null) {
            if (other.identityAddress == null) return false
            if (!identityAddress.contentEquals(other.identityAddress)) return false
        } else if (other.identityAddress != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = connectionId.hashCode()
        // Uses the same fields as equals, with content hashes for the arrays, so equal instances
        // hash alike; the two product ids are added as their int values.
        result = 31 * result + (serviceIds?.hashCode() ?: 0)
        result = 31 * result + (advertisingData?.contentHashCode() ?: 0)
        result = 31 * result + (multiLinkVersion?.hashCode() ?: 0)
        result = 31 * result + (productId ?: 0)
        result = 31 * result + (manufacturerId ?: 0)
        result = 31 * result + (serialNumber?.hashCode() ?: 0)
        result = 31 * result + (identityAddress?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MultiLinkInfo(connectionId=" + connectionId + ", supportedServiceIds=" + serviceIds +
            ", advertisingServiceData=" + Arrays.toString(advertisingData) + ", multiLinkVersion=" + multiLinkVersion +
            ", productInfo=" + productInfo + ", identityAddress=" + Arrays.toString(identityAddress) + ")"
    }

}
