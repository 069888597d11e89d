/*
 * A command packet as MessageCodecKt encodes and decodes it: the command type, flag bits and
 * payload.
 */
package com.garmin.health

class Packet(val commandType: CommandType, val flags: Short, val payload: ByteArray)
