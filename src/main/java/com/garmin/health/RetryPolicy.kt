/*
 * Holds a retry count and a per-operation timeout. Any negative input is replaced with the
 * defaults of 2 retries and 5000 ms, and ready-made default and disabled policies are provided.
 */
package com.garmin.health

/**
 * Defines a retry policy
 * @param maxRetries - the number of retries, a negative value uses the default
 * @param timeoutMillis - the timeout in milliseconds, a negative value uses the default
 */
class RetryPolicy(maxRetries: Int, timeoutMillis: Long) {

    /**
     * The disabled policy passes zeros, which are not negative and are kept as they are. For
     * example, RetryPolicy(-1, 0) yields 2 retries with a 0 ms timeout.
     */
    companion object {
        /**
         * Default number of retries
         */
        private const val DEFAULT_MAX_RETRIES = 2

        /**
         * Default timeout in milliseconds
         */
        private const val DEFAULT_TIMEOUT_MILLIS = 5_000L

        /**
         * The default retry policy
         */
        val default = RetryPolicy(
            maxRetries = DEFAULT_MAX_RETRIES,
            timeoutMillis = DEFAULT_TIMEOUT_MILLIS
        )

        /**
         * Defines a RetryPolicy that disables all retries
         */
        val disabled = RetryPolicy(
            maxRetries = 0,
            timeoutMillis = 0
        )
    }

    /**
     * The maximum number of times to retry
     */
    val maxRetries = if (maxRetries < 0) DEFAULT_MAX_RETRIES else maxRetries

    /**
     * The timeout per operation in milliseconds
     */
    val timeoutMillis = if (timeoutMillis < 0) DEFAULT_TIMEOUT_MILLIS else timeoutMillis
}
