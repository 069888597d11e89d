/*
 * Supplies the SDK level; it serves as the lazy initializer for BluetoothPermissionChecker.
 */
package com.garmin.health

/**
 * A 0-arity lambda function expression for retrieving the current build's SDK version integer.
 */
internal object SdkVersionSupplier : () -> Int {
    override operator fun invoke(): Int = BluetoothLocationHelper.getSdkVersion()
}
