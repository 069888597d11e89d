/*
 * Carries a failure reason as GarminHealthResult's error case, its success type being Nothing.
 */
package com.garmin.health

/**
 * An error result encapsulating a failure [reason].
 */
public data class Failure<T> public constructor(val reason: T) : GarminHealthResult<Nothing, T>() {
  public override fun toString() : String {
    return "Failure(reason=$reason)"
  }
}
