package com.garmin.health

/** The [TransferErrorCode] of this exception's [HealthException] cause, if present. */
public val ChainedException.failureCode: TransferErrorCode?
    get() = (cause as? HealthException)?.failure
