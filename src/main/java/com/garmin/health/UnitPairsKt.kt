/*
 * Builds name-and-unit-id pairs from transfer event objects and reads them back, with first
 * holding the name and second the id.
 */
package com.garmin.health

fun Pair<String, Long>.unitIdOf(): Long = second

private fun pairFromMeter(v: BatchTransfer): Pair<String, Long> =
    Pair(v.deviceRef().unitName(), v.deviceRef().unitId)

fun Pair<String, Long>.nameOf(): String = first

private fun pairFromSensor(s: TransferProgress): Pair<String, Long> {
    return Pair(s.deviceRef.unitName(), s.deviceRef.unitId)
}
