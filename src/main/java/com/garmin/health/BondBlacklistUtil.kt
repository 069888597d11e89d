/*
 * Decides whether bonding should be avoided, either for this phone or for a product, and whether a
 * MAC address is already bonded. The phone check uses the build manufacturer and model. The
 * product check uses a fixed id set gated on API level, and the bond check reads the adapter's
 * bonded set. All checks are stateless and can be called in any order.
 */
package com.garmin.health

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build
import org.json.JSONArray
import java.util.Locale

/**
 * Utility for bond blacklist checks.
 */
object BondBlacklistUtil {

  const val BLACKLIST_PATH = "/mobile-data/bond/blacklist.json"
  private val logger by lazy { org.slf4j.LoggerFactory.getLogger("SetupBondUtil") }

  /**
   * Checks if the current phone is blacklisted from bonding.
   *
   * This method evaluates:
   * - Manufacturer-based blocking (Vivo, Huawei devices)
   * - A list of blacklisted phone models
   *
   * @return true if the phone is blacklisted, also when the model list cannot be read
   */
  suspend fun isDeviceBlacklisted(): Boolean {
    // Uppercased so that the manufacturer comparison ignores the case Build reports.
    val manufacturer = Build.MANUFACTURER?.uppercase(Locale.ROOT)

    if (manufacturer == "VIVO" || manufacturer == "HUAWEI") {
      return true
    }
    return try {
      // Blacklisted phone models as a JSON array
      val blacklistJson = "[\"SM-A520F\", \"SM-A320F\", \"SM-A415F\", \"SM-A315G\"]"
      if (blacklistJson.isNotBlank()) {
        val jsonArray = JSONArray(blacklistJson)
        val localModel = Build.MODEL ?: ""
        // Matching uses contains, so a model string that merely includes a listed entry, with any
        // prefix or suffix, counts as blacklisted.
        for (i in 0 until jsonArray.length()) {
          val item = jsonArray.getString(i)
          if (item != null && localModel.contains(item)) {
            return true
          }
        }
      }
      false
    } catch (e: Throwable) {
      true
    }
  }

  /**
   * Checks if a device is already bonded (paired) to the system.
   *
   * @param macAddress The MAC address of the device to check
   * @param context Android context for accessing system Bluetooth services
   */
  fun isBondedDevice(macAddress: String?, context: Context): Boolean {
    return try {
      if (macAddress.isNullOrBlank()) {
        return false
      }
      val btManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
      // The comparison ignores case. A missing manager, adapter or bonded set gives false, as does
      // any exception.
      btManager?.adapter?.bondedDevices?.any { it.address.equals(macAddress, ignoreCase = true) } ?: false
    } catch (_: Throwable) {
      false
    }
  }

  /**
   * Checks if the given product is blacklisted for bonding on Android 12 (API 31) and newer.
   *
   * @param model Device model identifier
   * @return true if the device model is blacklisted
   */
  fun isKnownBlockedModel(model: String?): Boolean {
    val blacklistedModels =
        setOf(
            "3851",
            "4017",
            "4125",
            "1693",
        )
    // Both conditions must hold, so a listed id on an API level below 31 is not blocked.
    return blacklistedModels.contains(model) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
  }
}
