package com.garmin.health

/**
 * A Result that either succeeds with a [Success] or fails with an error type [Failure]
 *
 * @param Success the type to succeed with
 * @param Failure the type to fail with
 */
public sealed class GarminHealthResult<Success, Failure>
