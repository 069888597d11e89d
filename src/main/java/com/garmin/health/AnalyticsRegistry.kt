/*
 * Process-wide map from logger name to EventLogger. registerAll keys each logger by its own
 * getName, so a later logger with the same name replaces the earlier one. getAnalytics falls back
 * to a shared logger that discards events, so callers never receive null for an unknown name.
 */
package com.garmin.health

/**
 * Registry class for analytics implementing [EventLogger]
 */
object AnalyticsRegistry {

    private val analyticsByName: HashMap<String, EventLogger> = HashMap()

    /**
     * Returned for every name that has no registered logger.
     */
    private val NO_OP: EventLogger = object : EventLogger {
        private val label = ""

        override fun logEvent(event: AnalyticEvent, trackMinimumAppInfo: Boolean) {
            // no-op
        }

        override fun getName(): String {
            return label
        }
    }

    @JvmField
    val PROVIDER_FIREBASE = "FIREBASE"

    @JvmField
    val PROVIDER_OMT = "OMT"

    @JvmStatic
    fun register(name: String, analytics: EventLogger) {
        analyticsByName[name] = analytics
    }

    @JvmStatic
    fun getAnalytics(name: String): EventLogger {
        return analyticsByName.get(name) ?: NO_OP
    }

    /**
     * Registers all given [EventLogger] instances with the registry using the name supplied in each instances getName method.
     *
     * @param analytics EventLogger instances
     */
    @JvmStatic
    fun registerAll(vararg analytics: EventLogger) {
        for (anAnalytics in analytics) {
            analyticsByName[anAnalytics.getName()] = anAnalytics
        }
    }
}
