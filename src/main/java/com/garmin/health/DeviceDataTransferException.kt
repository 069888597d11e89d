/*
 * Reports a device data failure as a TransferFailureException with the UNKNOWN transfer code, keeping the
 * numeric source and code and putting both into the message.
 */
package com.garmin.health

open class DeviceDataTransferException(private val source: Int, private val code: Int) : TransferFailureException(
  TransferErrorCode.UNKNOWN,
		"Data specific device exception, source=$source, code=$code"
	) {

	fun getCode(): Int {
		return code
	}

	fun getSource(): Int {
		return source
	}

	companion object {
    const val SOURCE_UNKNOWN: Int = 1
    const val SOURCE_GARMIN: Int = 1
    const val SOURCE_HOST: Int = 2
    const val SOURCE_PHONE: Int = 2
    const val SOURCE_SERVER: Int = 1
	}
}
