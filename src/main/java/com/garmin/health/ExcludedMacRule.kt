/*
 * Device-matching rule keyed ExcludedMacAddress with a zero timestamp. Membership uses string
 * equality, so a MAC that differs only in case gives NOT_MATCH rather than REJECT.
 */
package com.garmin.health

/**
 * Rule that rejects any device whose MAC address is in [excludedMacAddresses].
 *
 * @param excludedMacAddresses Collection of MAC address strings to exclude
 */
data class ExcludedMacRule(
    val excludedMacAddresses: Collection<String>,
) : DiscoveryRule {
  override fun getTimestamp(): Long = 0L

  override fun getKey() = "ExcludedMacAddress"

  override fun getEntries(): (BluetoothDeviceInfo) -> MatchOutcome = { device ->
    if (device.macAddress in excludedMacAddresses) {
      MatchOutcome.REJECT
    } else {
      MatchOutcome.NOT_MATCH
    }
  }
}
