/*
 * Plain Exception subclass that carries nothing but a message.
 */
package com.garmin.health

class TransferException(msg: String): Exception(msg)
