/*
 * Adapts a predicate into a DiscoveryRule whose entries decide rejection.
 */
package com.garmin.health

/**
 * A [DiscoveryRule] with a simple rule that rejects a [BluetoothDeviceInfo] when [shouldReject] returns true.
 */
data class BasicRejectRule(
        val shouldReject: (BluetoothDeviceInfo) -> Boolean,
        val minSecondsElapsed: Long = 0,
        val ruleIdentifier: String? = null,
) : DiscoveryRule {

    /**
     * Never answers MATCH: true from shouldReject gives REJECT, and anything else gives NOT_MATCH.
     */
    private val rejectDecider = {scanResult: BluetoothDeviceInfo -> if(shouldReject(scanResult)) MatchOutcome.REJECT else MatchOutcome.NOT_MATCH}

    override fun getTimestamp() = minSecondsElapsed
    override fun getKey() = ruleIdentifier
    override fun getEntries() = rejectDecider

    companion object{
        /**
         * An empty collection rejects nothing. With ["1234"], a device whose product number is
         * 5678 or missing is rejected.
         */
        fun unsupportedProductNumberRule(supportedProductNumbers: Collection<String>) = BasicRejectRule(
                shouldReject = { !supportedProductNumbers.isNullOrEmpty() && !supportedProductNumbers.contains(it.productNumber) },
                ruleIdentifier = "UnsupportedProductNumber",
        )
    }

}
