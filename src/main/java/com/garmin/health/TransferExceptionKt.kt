package com.garmin.health

/** The [TransferErrorCode] of this exception's [TransferFailureException] cause, if present. */
public val ChainedException.failureCode: TransferErrorCode?
    get() = (cause as? TransferFailureException)?.failure
