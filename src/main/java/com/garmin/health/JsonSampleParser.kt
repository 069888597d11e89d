/*
 * Walks the sample JSON that the raw accelerometer and gyroscope rows store: one array per axis
 * ([[x...], [y...], [z...]]). Each value is handed to the consumer with its axis index and its
 * sample index; null entries are skipped.
 */
package com.garmin.health

import com.google.gson.Gson

object JsonSampleParser {
    private val gson = Gson()

    fun parseSamples(json: String, consumer: (axis: Int, sample: Int, value: Float) -> Unit) {
        val axes = gson.fromJson(json, Array<Array<Float?>>::class.java) ?: return
        for ((axis, samples) in axes.withIndex()) {
            for ((sample, value) in samples.withIndex()) {
                if (value != null) consumer(axis, sample, value)
            }
        }
    }
}
