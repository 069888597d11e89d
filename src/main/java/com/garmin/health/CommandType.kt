/*
 * The command types a Packet carries, by their wire code. The tree names no command, so none is
 * listed, and fromCode answers null for every code, which decode reports as an unknown command.
 */
package com.garmin.health

enum class CommandType(val code: Short) {
    ;

    companion object {
        fun fromCode(code: Short): CommandType? = entries.firstOrNull { it.code == code }
    }
}
