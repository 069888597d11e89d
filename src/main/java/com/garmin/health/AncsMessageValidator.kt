/*
 * Checks a control point message from the device before it is acknowledged and handled: its
 * first byte must name a known command, and the command's own parser must read the rest.
 */
package com.garmin.health

object AncsMessageValidator {

    @JvmStatic
    fun validateControlPointMessage(message: ByteArray): AncsPacket.ErrorCode {
        if (message.isEmpty()) {
            return AncsPacket.ErrorCode.INVALID_ANCS_COMMAND
        }
        val command = try {
            AncsPacket.CommandId.fromId(message[0])
        } catch (e: IllegalArgumentException) {
            return AncsPacket.ErrorCode.UNKNOWN_ANCS_COMMAND
        }
        return try {
            when (command) {
                AncsPacket.CommandId.GET_NOTIFICATION_ATTRIBUTES -> GetNotificationAttributesResponse(message)
                AncsPacket.CommandId.GET_APP_ATTRIBUTES -> AncsAppAttributesResponse(message)
                AncsPacket.CommandId.PERFORM_NOTIFICATION_ACTION -> PerformNotificationAction(message)
                AncsPacket.CommandId.PERFORM_ANDROID_ACTION -> AncsPerformAndroidAction(message)
            }
            AncsPacket.ErrorCode.NO_ERROR
        } catch (e: Exception) {
            GncsLog.logError("AncsMessageValidator.validateControlPointMessage -> invalid ${command.name}", e)
            AncsPacket.ErrorCode.INVALID_ANCS_PARAMETER
        }
    }
}
