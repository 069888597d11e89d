/*
 * The transfer agents name the reason of a failed transfer FailureReason; it is the
 * TransferErrorCode that TransferFailureException carries.
 */
package com.garmin.health

/** The name the transfer agents use for a [TransferErrorCode]. */
typealias FailureReason = TransferErrorCode
