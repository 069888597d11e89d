/*
 * The protobuf messenger of one connection handed to a Wi-Fi setup handler together with the unit
 * id of the device it talks to. Every call goes to the wrapped messenger.
 */
package com.garmin.health

internal class MessengerDelegate(private val messenger: DeviceMessenger, val unitId: Long) : DeviceMessenger by messenger
