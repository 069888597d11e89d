/*
 * Loads one profile per device model from bundled asset files when constructed, then indexes those
 * profiles by product number and by USB product id so callers can turn device identifiers into a
 * model, its profile and its settings schema. Construction runs loadProfiles, which reads every
 * profile through readProfiles and then builds both lookup maps from the loaded profiles.
 * resolveModel maps a product number to a model and, for a few models, switches to a variant
 * chosen from the product name; findProfile chains it with getProfile. The maps are only ever
 * added to, so a second loadProfiles call merges into what is already there.
 */
package com.garmin.health

import android.content.Context
import com.garmin.health.settings.DeviceSettingsSchema
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.util.Collections

/**
 * Enumerates supported devices and loads their profiles from the asset files.
 *
 * This class also provides mappings from product number/product name and USB product ID to supported device models.
 */
internal class DeviceCatalog @Throws(IOException::class) constructor(context: Context?) : DeviceDefinitionProvider {

    /**
     * requireNotNull throws IllegalArgumentException with this message for a null context; only
     * the application context is kept, so the catalog never retains the context object it was
     * given.
     */
    private val context: Context = requireNotNull(context) {
        "context is null"
    }.applicationContext

    /**
     * Only models whose asset file was found get an entry, so this key set is exactly the
     * supported models.
     */
    private val profilesByModel: HashMap<DeviceModel, DeviceModelProfile> = HashMap()
    /**
     * Keys are the string form of each profile's product numbers, so lookups must use that same
     * text.
     */
    private val modelsByProductNumber: MutableMap<String, DeviceModel> = HashMap()
    private val modelsByUsbProductId: MutableMap<Int, DeviceModel> = HashMap()

    /**
     * An unmodifiable view over the live key set, so it reflects entries added by a later
     * loadProfiles call.
     */
    override val supportedModels: Set<DeviceModel>
        get() = Collections.unmodifiableSet(profilesByModel.keys)

    /**
     * Initializers run in source order, so this block must stay below the map declarations;
     * otherwise loadProfiles would run before the maps exist.
     */
    init {
        loadProfiles()
    }

    @Throws(IOException::class)
    fun loadProfiles() {
        profilesByModel.putAll(readProfiles())
        // Both indexes are built in temporary maps and copied in only after every profile has been
        // walked.
        val newPnDevices: MutableMap<String, DeviceModel> = HashMap()
        val newUsbIdDevices: MutableMap<Int, DeviceModel> = HashMap()
        for (device in profilesByModel.values) {
            for (pn in device.productNumbers) {
                // If two profiles list the same product number, whichever HashMap iteration visits
                // last wins the entry.
                newPnDevices[pn.toString()] = device.model
            }
            // A profile may have no USB ids at all, in which case it is reachable only by product
            // number.
            if (device.usbProductIds != null) {
                for (usbId in device.usbProductIds) {
                    newUsbIdDevices[usbId] = device.model
                }
            }
        }
        modelsByProductNumber.putAll(newPnDevices)
        modelsByUsbProductId.putAll(newUsbIdDevices)

        // Checked after indexing; the AssertionError is an Error rather than an IOException, so it
        // escapes the declared throws and fails construction when no asset file exists for any
        // model.
        if (profilesByModel.isEmpty()) {
            throw AssertionError("No supported devices loaded.")
        }
    }

    /**
     * Resolve the device that matches the provided product number (PN)
     *
     * @param productNumber device product number.
     *
     * @param productName optional device product name used to resolve particular configurations of devices
     *
     * @return the corresponding device model, or `null` if none was found.
     */
    override fun resolveModel(productNumber: String, productName: String?): DeviceModel? {
        // An empty product number throws IllegalArgumentException before any lookup.
        require(!productNumber.isEmpty()) { "productNumber is invalid" }
        // An unknown product number leaves model null, and every branch below then returns null
        // whatever the product name.
        var model = modelsByProductNumber[productNumber]
        // FENIX_5X has 2 variants, determine which one based on product name
        val key = if (model != null && model.name == "FENIX_5X") {
            // Matching is a case-insensitive substring test and "charlie" is checked before
            // "quatix"; for example, a FENIX_5X named "Fenix 5X Quatix" resolves to QUATIX_5.
            if (productName != null) {
                // valueOf throws IllegalArgumentException if the named constant does not exist in
                // DeviceModel.
                if (productName.contains("charlie", ignoreCase = true)) DeviceModel.valueOf("TACTIX_CHARLIE")
                else if (productName.contains("quatix", ignoreCase = true)) DeviceModel.valueOf("QUATIX_5")
                else model
            } else {
                model
            }
        } else if (model != null && model.name == "VIVOMOVE_3") {
            // For example, a VIVOMOVE_3 whose name contains "vivomove 3S" resolves to VIVOMOVE_3S.
            if (productName != null && productName.contains("3s", ignoreCase = true)) {
                DeviceModel.valueOf("VIVOMOVE_3S")
            } else {
                model
            }
        } else if (model != null && model.name == "VIVOMOVE_LUXE") {
            if (productName != null && productName.contains("style", ignoreCase = true)) {
                DeviceModel.valueOf("VIVOMOVE_STYLE")
            } else {
                model
            }

        } else if (model != null && model.name == "FENIX_6X_PRO") {
            // "solar" is tested before "delta", so a solar name that also matches "delta" resolves
            // to the solar variant.
            if (productName != null && productName.contains("solar", ignoreCase = true)) {
                DeviceModel.valueOf("TACTIX_DELTA_SOLAR")
            } else if (productName != null && productName.contains("delta", ignoreCase = true)) {
                DeviceModel.valueOf("TACTIX_DELTA")
            } else {
                model
            }
        } else {
            model
        }
        return key
    }

    /**
     * Find the device profile that matches the provided product number.
     *
     * @param productNumber device product number
     * @param productName optional device product name used to resolve particular configurations of devices
     *
     * @return the device profile or `null` if no profile could be found.
     */
    fun findProfile(productNumber: String, productName: String? = null): DeviceModelProfile? {
        // A null model from resolveModel passes straight through, and getProfile then returns
        // null.
        val model = resolveModel(productNumber, productName)
        return getProfile(model)
    }

    /**
     * Get the device profile for the specified device model.
     *
     * @param model device model
     *
     * @return the [DeviceModelProfile] associated with the model, or `null` if none is found.
     */
    override fun getProfile(model: DeviceModel?): DeviceModelProfile? {
        // A null model returns null without touching the map.
        return model?.let { profilesByModel[it] }
    }

    /**
     * Get the device settings schema for the specified device model.
     *
     * @param model device model
     *
     * @return  the [DeviceSettingsSchema] for the model, or `null` if none is found.
     */
    override fun getSettingsSchema(model: DeviceModel?): DeviceSettingsSchema? {
        // Returns null both for a null model and for a model with no loaded profile.
        return getProfile(model)?.deviceSettingsSchema
    }

    /**
     * Returns null for any USB id that no loaded profile listed.
     */
    fun getModelByUsbId(usbId: Int): DeviceModel? {
        return modelsByUsbProductId[usbId]
    }

    /**
     * Read and deserialize the profiles (schemas) for all device models that have an asset file.
     */
    @Throws(IOException::class)
    private fun readProfiles(): HashMap<DeviceModel, DeviceModelProfile> {
        val assets = context.assets

        val devices = HashMap<DeviceModel, DeviceModelProfile>()
        // One parser is built before the loop and reused for every model's asset; the builder gets
        // the identity field naming policy before create() is called.
        val builder = GsonBuilder()
        builder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
        val parser = builder.create()

        // Each model's profile is read from an asset named after the enum constant under
        // "devices/"; a missing file only logs and skips that model.
        for (model in DeviceModel.entries) {
            try {
                val r = InputStreamReader(
                    assets.open("devices/${model.name}")
                )

                // use closes the reader and the underlying asset stream even when parsing throws;
                // any exception other than FileNotFoundException propagates out of readProfiles
                // and so out of the constructor.
                r.use {
                    val parsed: Any? = parser.fromJson(r, TypeToken.get(DeviceModelProfile::class.java))
                    devices[model] = DeviceModelProfile::class.java.cast(parsed)
                }
            } catch (e: FileNotFoundException) {
                LOG.info(TAG, "Unsupported device type: ${model.name}")
            }
        }

        return devices
    }

    companion object {
        private const val TAG = "bp"
        private val LOG = ClassLogger.FACTORY.forClass(DeviceCatalog::class.java)
    }
}
