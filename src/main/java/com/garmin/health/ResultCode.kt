/*
 * Transfer outcomes. Only the two failure codes keep the default of being recoverable.
 */
package com.garmin.health

enum class ResultCode(val isRecoverable: Boolean = true) {
    /** File is successfully transferred */
    SUCCESS(false),

    TREAT_AS_SUCCESS(false),

    NO_RETRY_FAILURE(false),

    FILE_TYPE_BLOCKING_FAILURE,

    NON_BLOCKING_FAILURE;

    /** Every code but SUCCESS and TREAT_AS_SUCCESS is a failure. */
    val isFailure: Boolean
        get() = this != SUCCESS && this != TREAT_AS_SUCCESS
}
