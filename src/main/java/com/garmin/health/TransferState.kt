/*
 * Lists the states a file transfer can be in, each flagged as terminal or not; REJECTED is the
 * only failure-like state that is not terminal. fromResult maps an AgentResult to a state by
 * checking success first, then skipped, then interruption, then general failure.
 */
package com.garmin.health

/**
 * State of a file transfer.
 * @property isTerminal whether the state is terminal
 */
enum class TransferState
/**
 * Create a transfer state.
 * @param terminal whether the state is terminal
 */(
    /**
     * Whether the state is terminal
     * @return whether the state is terminal
     */
    val isTerminal: Boolean
) {
    /**
     * Transfer is queued.
     */
    QUEUED(false),
    /**
     * Transfer has started.
     */
    STARTED(false),
    /**
     * Transfer was rejected.
     */
    REJECTED(false),
    /**
     * State when an error occurred.
     */
    FAILURE(true),
    /**
     * Transfer was interrupted.
     */
    INTERRUPTED(true),
    /**
     * Transfer was skipped.
     */
    SKIPPED(true),
    /**
     * State when transfer completed successfully.
     */
    SUCCESS(true);

    companion object {
        /**
         * Transform transfer results into a [TransferState].
         * @param result of a transfer
         * @param canInterrupt whether an interrupting failure gives [INTERRUPTED] rather than [REJECTED]
         * @return the state that matches the result
         */
        fun fromResult(result: AgentResult, canInterrupt: Boolean = true): TransferState {
            val failureType = result.failureType
            // TREAT_AS_SUCCESS and NO_RETRY_FAILURE count as SUCCESS even when a failure type is
            // set, because this check comes first.
            return if (failureType == null || result.status == ResultCode.TREAT_AS_SUCCESS
                || result.status == ResultCode.NO_RETRY_FAILURE
            ) {
                TransferState.SUCCESS
            } else if (failureType == TransferErrorCode.SKIPPED
                || failureType == TransferErrorCode.DEVICE_DISABLED_ITEM
            ) {
                TransferState.SKIPPED
            } else if (failureType.isInterruption()) {
                // An interruption with canInterrupt false gives REJECTED, which is not terminal,
                // instead of INTERRUPTED.
                if (canInterrupt) {
                    TransferState.INTERRUPTED
                } else {
                    TransferState.REJECTED
                }
            } else {
                // Any other failure type, neither skipped nor an interruption, ends as FAILURE.
                TransferState.FAILURE;
            }
        }
    }
}
