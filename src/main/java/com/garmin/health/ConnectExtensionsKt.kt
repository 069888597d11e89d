/*
 * Extension helpers that require a DeviceHelper's connection to be a ConnectTransferConfiguration,
 * throwing IllegalArgumentException otherwise. They also read a request's connect message id as a
 * Long.
 */
package com.garmin.health

fun DeviceHelper.requireConnectTransferConfig(): ConnectTransferConfiguration {
    val earlyReturnValue = connection as? ConnectTransferConfiguration ?: run {
        throw IllegalArgumentException("Associated config must be ConnectTransferConfiguration or subclass")
    }
    return earlyReturnValue
}

/**
 * Returns null when the property is absent or does not parse as a Long.
 */
fun DataTypeRequest.findConnectMessageId(): Long? =
    properties["CONNECT_MESSAGE_ID_PROPERTY_KEY"]?.toLongOrNull()
