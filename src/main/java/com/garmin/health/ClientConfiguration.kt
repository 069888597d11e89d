/*
 * Holds a client's id, retry limit, optional BTC UUID, multi-link flag, service types and GFDI
 * service UUIDs. The public constructors always add the multi-link placeholder UUID and reject a
 * zero clientId. The factory functions build through the private constructor and set fields
 * directly, so they do neither. withServiceTypes and withCandidate return a new configuration
 * instead of changing the one passed in. Equality and hashing cover every field except
 * multiLinkEnabled.
 */
package com.garmin.health

import com.garmin.android.deviceinterface.BluetoothDeviceCandidate
import com.garmin.android.deviceinterface.connection.ble.ServiceType
import java.util.EnumSet
import java.util.Objects
import java.util.UUID

/**
 * Defines runtime properties of a client.
 *
 * @property clientId Identifier of this client; must not be 0
 * @property retryLimit uint Number of times to retry an operation before abandoning
 * @property btcUuid The [UUID] of a BTC service implementation, if any.
 * @property serviceTypes The [ServiceType]s of this client. Empty if none were set.
 * @property gfdiServiceUuids A [MutableSet] of [UUID]s identifying a GFDI service.
 */
class ClientConfiguration {
    var clientId: Long = 0L
        private set
    var retryLimit: Int = 25
        private set
    var btcUuid: UUID? = null
        private set
    var multiLinkEnabled: Boolean = true
        private set
    /**
     * Null means the types were never set. serviceTypes shows this as an empty set, but toString
     * omits the line for null and prints "none" for an empty set.
     */
    private var serviceTypesSet: Set<ServiceType>? = null
    /**
     * A public mutable set, so callers can add UUIDs after construction.
     */
    val gfdiServiceUuids: MutableSet<UUID> = HashSet()
    val serviceTypes: Set<ServiceType>
        get() = serviceTypesSet ?: emptySet()
    val hasBtcUuid: Boolean
        get() = btcUuid != null

    private constructor()

    /**
     *
     * ClientConfiguration constructor
     *
     * @param clientId   Identifier of the client; must not be 0
     * @param dedicatedGfdiServiceUuids Dedicated GFDI service UUIDs.
     * @param retryLimit Number of times to retry an operation before abandoning
     * @param btcUuid    UUID of the BTC service, if any
     * @param multiLinkEnabled Whether multi-link is enabled
     */
    @JvmOverloads
    constructor(clientId: Long, dedicatedGfdiServiceUuids: Set<UUID> = emptySet(),
                retryLimit: Int = 25,
                btcUuid: UUID? = null,
                multiLinkEnabled: Boolean = true) {
        gfdiServiceUuids.addAll(dedicatedGfdiServiceUuids)
        // The multi-link placeholder UUID is always included
        gfdiServiceUuids.add(GfdiUuids.GFDI_MULTI_LINK_PLACEHOLDER_UUID)
        this.clientId = clientId
        this.retryLimit = retryLimit
        this.btcUuid = btcUuid
        this.multiLinkEnabled = multiLinkEnabled
        // Runs last and throws IllegalStateException when clientId is 0.
        validate()
    }

    constructor(
            supportedServiceTypes: Set<ServiceType>,
            clientId: Long,
            dedicatedGfdiServiceUuids: Set<UUID>,
            retryLimit: Int,
            btcUuid: UUID?,
            multiLinkEnabled: Boolean) : this(clientId, dedicatedGfdiServiceUuids, retryLimit, btcUuid, multiLinkEnabled) {
                // The primary constructor leaves serviceTypesSet null, so this assignment is the
                // only way a public constructor sets service types.
                this.serviceTypesSet = supportedServiceTypes
    }

    private fun validate() {
        if (clientId == 0L) {
            LOG.error("static 'client_uuid' required in client_config.xml")
            throw IllegalStateException("static 'client_uuid' required in client_config.xml")
        }
    }

    override fun toString(): String {
        val configText = StringBuilder("clientId: ")
        configText.append(clientId)
        configText.append("\n   BTC UUID: ")
        configText.append(btcUuid)
        appendEnums(configText, serviceTypesSet?.toTypedArray(), "serviceTypes")

        for (gfdiServiceUuid in gfdiServiceUuids) {
            configText.append("\n   Dedicated GFDI UUID: ").append(gfdiServiceUuid)
        }

        return configText.toString()
    }

    /**
     * Writes the enum names comma-separated. For example, two values A and B give "serviceTypes:
     * A,B", an empty array gives "serviceTypes: none", and null writes nothing.
     */
    private fun appendEnums(text: StringBuilder, enums: Array<out Enum<*>>?, name: String) {
        if (enums != null) {
            text.append("\n   ").append(name).append(": ")
            for (i in enums.indices) {
                val enumm = enums[i]
                text.append(enumm.name)
                if (i + 1 != enums.size) {
                    text.append(",")
                }
            }
            if (enums.isEmpty()) {
                text.append("none")
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as ClientConfiguration
        // multiLinkEnabled is not compared, so two configurations that differ only in that flag
        // are equal.
        return clientId == that.clientId && retryLimit == that.retryLimit &&
                serviceTypesSet == that.serviceTypesSet &&
                gfdiServiceUuids == that.gfdiServiceUuids &&
                btcUuid == that.btcUuid
    }

    override fun hashCode(): Int {
        return Objects.hash(serviceTypesSet, gfdiServiceUuids, clientId, btcUuid, retryLimit)
    }

    companion object Factory {

        private val LOG = org.slf4j.LoggerFactory.getLogger("GDI#ClientConfiguration")

        @JvmStatic
        fun createDefault(dedicatedGfdiServiceUuids: Set<UUID>?,
                          clientId: Long): ClientConfiguration {
            // The result has retryLimit 25, no BTC UUID, GFDI as its only service type, and no
            // placeholder UUID. A zero clientId is not rejected here.
            val config = ClientConfiguration()
            // A null or empty set adds no UUIDs.
            if (dedicatedGfdiServiceUuids != null && dedicatedGfdiServiceUuids.isNotEmpty()) {
                config.gfdiServiceUuids.addAll(dedicatedGfdiServiceUuids)
            }
            config.serviceTypesSet = EnumSet.of(ServiceType.GFDI)
            config.clientId = clientId
            return config
        }

        @JvmStatic
        fun withCandidate(config: ClientConfiguration, device: BluetoothDeviceCandidate?): ClientConfiguration {
            if (device == null) {
                return config
            }
            val types = device.serviceTypes
            // Null device types pass on as null, which makes withServiceTypes return the config
            // unchanged.
            val serviceTypes: Set<ServiceType>? = if (types != null) types.toSet() else null

            return withServiceTypes(config, serviceTypes)
        }

        @JvmStatic
        fun withServiceTypes(config: ClientConfiguration, serviceTypes: Set<ServiceType>?): ClientConfiguration {
            // Null returns the same instance, not a copy.
            if (serviceTypes == null) {
                return config
            }
            val newConfig = ClientConfiguration()
            newConfig.gfdiServiceUuids.addAll(config.gfdiServiceUuids)
            // A non-empty set replaces the types. An empty set falls back to a copy of the old
            // types, and if the old types were null the new ones stay null.
            if (serviceTypes.isNotEmpty()) {
                newConfig.serviceTypesSet = serviceTypes
            } else if (config.serviceTypesSet != null) {
                newConfig.serviceTypesSet = EnumSet.noneOf(ServiceType::class.java).apply { addAll(config.serviceTypesSet ?: emptySet()) }
            }
            // These fields are copied directly, without validate.
            newConfig.clientId = config.clientId
            newConfig.btcUuid = config.btcUuid
            newConfig.retryLimit = config.retryLimit
            newConfig.multiLinkEnabled = config.multiLinkEnabled

            return newConfig
        }
    }
}
