package com.garmin.health

/** The [TransferErrorCode] of this exception's [HealthException2] cause, if present. */
public val ChainedException.failureCode: TransferErrorCode?
    get() = (cause as? HealthException2)?.failure
