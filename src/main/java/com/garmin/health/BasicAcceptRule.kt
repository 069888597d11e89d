/*
 * Builds device-accept rules from a predicate over a BluetoothDeviceInfo, with factory methods for
 * common checks. Each rule carries a minimum elapsed-seconds value and an optional identifier, and
 * its entries function turns the predicate into a match outcome.
 */
package com.garmin.health

import com.garmin.device.discovery.DiscoveredDevice

/**
 * A basic implementation of [DiscoveryRule]
 * The easiest way to get started with BasicAcceptRule is by using lambda function as constructor parameter.
 */
data class BasicAcceptRule(val shouldAccept: (BluetoothDeviceInfo) -> Boolean,
                           val minSecondsElapsed: Long = 0L,
                           val ruleIdentifier: String? = null) : DiscoveryRule {

    /**
     * Only ACCEPT or NOT_MATCH can come out; a false predicate yields NOT_MATCH and never any
     * other outcome.
     */
    private val acceptDecider: (BluetoothDeviceInfo) -> MatchOutcome = { device: BluetoothDeviceInfo -> if (shouldAccept(device)) MatchOutcome.ACCEPT else MatchOutcome.NOT_MATCH }

    override fun getTimestamp() = minSecondsElapsed
    override fun getKey() = ruleIdentifier
    override fun getEntries() = acceptDecider


    companion object {

            fun createAcceptAll(minSecondsElapsed: Long = 0): BasicAcceptRule {
                return BasicAcceptRule(shouldAccept = { _: BluetoothDeviceInfo -> true },
                        minSecondsElapsed = minSecondsElapsed)
            }

            /**
             * Every rule must accept, so an empty collection accepts every device. The identifier
             * joins the sub-identifiers with a dash and treats null as empty, so ProductNumber
             * plus a null identifier gives ProductNumber followed by a dash.
             */
            fun allOf(shouldAcceptRules: Collection<BasicAcceptRule>, minSecondsElapsed: Long = 0): BasicAcceptRule {
                return BasicAcceptRule(shouldAccept = { bleDeviceInfo: BluetoothDeviceInfo -> shouldAcceptRules.all { rule -> rule.shouldAccept(bleDeviceInfo) } },
                        minSecondsElapsed = minSecondsElapsed,
                        ruleIdentifier = shouldAcceptRules.joinToString("-") { rule: BasicAcceptRule -> rule.ruleIdentifier ?: "" })
            }

            /**
             * Accepts a device only when its product number equals one of the given strings.
             */
            fun byProductNumbers(preferredProductNumbers: Collection<String>, minSecondsElapsed: Long = 0): BasicAcceptRule {
                return BasicAcceptRule(shouldAccept = { bleDeviceInfo: BluetoothDeviceInfo -> preferredProductNumbers.contains(bleDeviceInfo.productNumber) },
                        minSecondsElapsed = minSecondsElapsed,
                        ruleIdentifier = "ProductNumber")
            }

            fun byUnitIds(preferredUnitIds: Collection<Long>, minSecondsElapsed: Long = 0): BasicAcceptRule {
                // A device with a null unit id is rejected before the lookup, so the non-null
                // assertion is reached only for a non-null value.
                return BasicAcceptRule(shouldAccept = { bleDeviceInfo: BluetoothDeviceInfo -> bleDeviceInfo.unitId != null && preferredUnitIds.contains(bleDeviceInfo.unitId!!) },
                        minSecondsElapsed = minSecondsElapsed,
                        ruleIdentifier = "PreferredUnitId")
            }

            fun hasProductNumber(minSecondsElapsed: Long = 0): BasicAcceptRule {
                // A null and an empty product number both count as absent.
                return BasicAcceptRule(shouldAccept = { bleDeviceInfo: BluetoothDeviceInfo -> bleDeviceInfo.productNumber.isNullOrEmpty().not() },
                        minSecondsElapsed = minSecondsElapsed,
                        ruleIdentifier = "HasAnyProductNumber")
            }

            fun alreadyBonded(minSecondsElapsed: Long = 0): BasicAcceptRule {
                return BasicAcceptRule(shouldAccept = { bleDeviceInfo: BluetoothDeviceInfo -> bleDeviceInfo.isBonded },
                        minSecondsElapsed = minSecondsElapsed,
                        ruleIdentifier = "AlreadyBonded")
            }

            fun pairMode(minSecondsElapsed: Long = 0): BasicAcceptRule {
                // Only DiscoveredDevice instances can match, and their result is the service-data
                // flag; any other BluetoothDeviceInfo is rejected.
                return BasicAcceptRule(shouldAccept = { bleDeviceInfo: BluetoothDeviceInfo -> (bleDeviceInfo as? DiscoveredDevice)?.hasServiceDataFlag ?: false },
                        minSecondsElapsed = minSecondsElapsed,
                        ruleIdentifier = "PairMode")
            }
    }
}
