/*
 * Builds the rule set, platform filters and scan mode for device discovery. The public constructor
 * checks that every rule's threshold (read from `timestamp`) lies between 0 and
 * `MAX_ACTIVE_SECONDS`. The `create` factories always put an `ExcludedMacRule` first, so
 * `excludedMacAddresses` can find it. The richest factory gives each accept rule a threshold from
 * the delay constants, so more preferred matches get smaller values. Its fallback product-number
 * rule is added last.
 */
package com.garmin.health

import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings

/**
 * The parameters for discovery: platform scan filters, a platform scan mode and additional matching rules.
 *
 * @param rules Additional rules for matching. At least one rule is required, and every rule's threshold
 * must lie between 0 and [MAX_ACTIVE_SECONDS] seconds.
 * @param nativeFilters The platform filters to use (may be empty). Devices will only be discovered that match these filters.
 * @param scanMode The platform scan mode to use (e.g. `android.bluetooth.le.ScanSettings#SCAN_MODE_LOW_LATENCY`)
 */
public data class DiscoveryCriteria(
    val rules: List<DiscoveryRule> = listOf(BasicAcceptRule.createAcceptAll()),
    val nativeFilters: List<ScanFilter> = emptyList(),
    val scanMode: Int = defaultScanMode()
) {
    init {
        // An empty list fails here, so every instance holds at least one rule, including instances
        // built by `copy`.
        require(rules.isNotEmpty()) { "Must supply at least one rule" }
        // Both bounds are inclusive: a threshold of 0 or 30 passes, but -1 or 31 throws
        // `IllegalArgumentException`.
        require(rules.all { it.timestamp >= 0 }) {
           "All rules must have non-negative threshold seconds"
        }
        require(rules.all { it.timestamp <= MAX_ACTIVE_SECONDS }) {
            "All rules must be active at $MAX_ACTIVE_SECONDS seconds"
        }
    }

    /**
     * The mac addresses to exclude
     */
    val excludedMacAddresses: Collection<String>
        get() = rules.filterIsInstance<ExcludedMacRule>().firstOrNull()?.excludedMacAddresses ?: emptyList()

    companion object {

        // The delays rise in steps of 5 from 0 to 20, all within `MAX_ACTIVE_SECONDS`, so rules
        // built from them always pass the `init` checks.
        const val IMMEDIATE_SECONDS = 0L
        private const val SHORT_DELAY_SECONDS = 5L
        private const val MEDIUM_DELAY_SECONDS = 10L
        private const val LONG_DELAY_SECONDS = 15L
        private const val EXTENDED_DELAY_SECONDS = 20L

        // Upper bound for every rule's threshold
        const val MAX_ACTIVE_SECONDS = 30L

        fun defaultScanMode(): Int {
            // The choice depends only on the SDK level. Level 28 or higher gives low latency, 24
            // to 27 gives balanced (for example 26), and anything lower gives low power.
            return if (BluetoothLocationHelper.getSdkVersion() >= 28) {
                ScanSettings.SCAN_MODE_LOW_LATENCY
            } else if (BluetoothLocationHelper.getSdkVersion() >= 24) {
                ScanSettings.SCAN_MODE_BALANCED
            } else {
                ScanSettings.SCAN_MODE_LOW_POWER
            }
        }

        /**
         * Create a criteria for scanning based on a [set of rules][rules].
         *
         * @param excludedMacAddresses MAC addresses to exclude from scanning
         * @param rules The rules to use
         * @param nativeFilters The filters to use during discovery
         * @param scanMode The scan mode to use
         */
        fun create(excludedMacAddresses: Collection<String>,
                   rules: List<DiscoveryRule> = listOf(BasicAcceptRule.createAcceptAll()),
                   nativeFilters: List<ScanFilter> = emptyList(),
                   scanMode: Int = defaultScanMode()): DiscoveryCriteria {
            // This check is needed because the list built below always holds the exclusion rule.
            // Without it, an empty caller list would get past the constructor's non-empty check.
            require(rules.isNotEmpty()) { "Must supply at least one rule" }
            val allRules = mutableListOf<DiscoveryRule>(
                 ExcludedMacRule(excludedMacAddresses)
            )
            // Caller rules keep their order after the exclusion rule.
            allRules.addAll(rules)
            return DiscoveryCriteria(allRules, nativeFilters, scanMode)
        }

        /**
         * Create a criteria for scanning for a set of product numbers.
         *
         * @param excludedMacAddresses MAC addresses to exclude from scanning
         * @param allSupportedProductNumbers The set of supported product numbers
         * @param scanMode The scan mode to use
         */
        fun create(excludedMacAddresses: Collection<String>,
                   allSupportedProductNumbers: Collection<String> = emptySet(),
                   scanMode: Int = defaultScanMode()): DiscoveryCriteria {
            // The reject rule is added only for a non-empty set. The accept rule that follows uses
            // its own default threshold.
            val rules = mutableListOf<DiscoveryRule>(ExcludedMacRule(excludedMacAddresses))
            if(allSupportedProductNumbers.isNotEmpty()) {
                rules.add(BasicRejectRule.unsupportedProductNumberRule(allSupportedProductNumbers))
            }
            rules.add(BasicAcceptRule.hasProductNumber())
            return DiscoveryCriteria(rules, scanMode=scanMode)
        }

        /**
         * Create a criteria for scanning based on a set of both supported and preferred product numbers.
         *
         * @param excludedMacAddresses MAC addresses to exclude from scanning
         * @param allSupportedProductNumbers The set of supported product numbers
         * @param preferredProductNumbers The set of preferred product numbers
         * @param preferPaired Do you prefer pairing with already paired devices if they advertise (scan for) alone
         * @param preferredUnitIds The set of preferred unit IDs
         * @param scanForUnpaired Scan for unpaired units?
         */
        fun create(excludedMacAddresses: Collection<String>,
                   allSupportedProductNumbers: Collection<String> = emptySet(),
                   preferredProductNumbers: Collection<String> = emptySet(),
                   preferPaired: Boolean = false,
                   preferredUnitIds: Set<Long> = emptySet(),
                   scanForUnpaired: Boolean = true): DiscoveryCriteria {

            val rules = mutableListOf<DiscoveryRule>(ExcludedMacRule(excludedMacAddresses))
            if(allSupportedProductNumbers.isNotEmpty()) {
                rules.add(BasicRejectRule.unsupportedProductNumberRule(allSupportedProductNumbers))
            }

            // `nRules` counts only the preference rules added after the exclusion and reject
            // rules. A value of 0 makes the later rules immediate.
            var nRules = 0
            if(preferredProductNumbers.isNotEmpty()) {
                val preferredPnMatchRule = BasicAcceptRule.byProductNumbers(preferredProductNumbers,
                        if(preferPaired) SHORT_DELAY_SECONDS else IMMEDIATE_SECONDS)
                // With `preferPaired`, the product-number match is delayed to 5 seconds, and an
                // immediate pair-mode-and-product combination is placed ahead of it.
                if(preferPaired) {
                    // A preferred product that is in pair mode is accepted immediately
                    rules.add(
                            BasicAcceptRule.allOf(setOf(
                        BasicAcceptRule.pairMode(),preferredPnMatchRule), IMMEDIATE_SECONDS))
                    nRules++
                }
                rules.add(preferredPnMatchRule)
                nRules++
            }

            // Our secondary rules use the threshold to order their preference
            var secondaryThresholdSeconds = LONG_DELAY_SECONDS
            if (preferPaired) {
                rules.add(
                    // A device in pair mode is immediate only when no preferred product rules come before it
                    BasicAcceptRule.pairMode(if (nRules == 0) IMMEDIATE_SECONDS else secondaryThresholdSeconds)
                )

                nRules++
            }
            var tertiaryThreshold = MEDIUM_DELAY_SECONDS
            // This is true only when there are no preferred product numbers and `preferPaired` is
            // false. Unit-ID and bonded rules then drop to 0 seconds.
            if (nRules == 0) {
                secondaryThresholdSeconds = IMMEDIATE_SECONDS
                tertiaryThreshold = IMMEDIATE_SECONDS
            }

            // If you've paired before and it's advertising (second), you should pair with it
            if(preferredUnitIds.isNotEmpty()) {
                rules.add(BasicAcceptRule.byUnitIds(preferredUnitIds, tertiaryThreshold))
                nRules++
            }
            // If the system has bonded (first/second) you should pair with it
            if (scanForUnpaired) {
                // Trace with preferred products, `preferPaired`, unit IDs and `scanForUnpaired`
                // all set: combination 0, product match 5, pair mode 15, unit IDs 10, bonded 15,
                // any product number 20.
                rules.add(BasicAcceptRule.alreadyBonded(secondaryThresholdSeconds))
                nRules++
            }

            // If all else fails, accept any supported PN
            var anyPnSeconds : Long = SHORT_DELAY_SECONDS
            // When nothing but the exclusion and reject rules exists, for example no preferences
            // and `scanForUnpaired` false, this rule is immediate. Bonded-only gives 5.
            if(nRules == 0) {
                anyPnSeconds = IMMEDIATE_SECONDS
            } else if(preferPaired || preferredProductNumbers.isNotEmpty()) {
                // If you have rules, and you've indicated a desire to pair to preferred, start falling
                // back to any PN
                anyPnSeconds = EXTENDED_DELAY_SECONDS
            }

            rules.add(BasicAcceptRule.hasProductNumber(anyPnSeconds))

            // No native filters are passed, and the scan mode is always `defaultScanMode()`.
            return DiscoveryCriteria(rules)
        }
    }
}
