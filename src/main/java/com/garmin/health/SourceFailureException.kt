/*
 * A SOURCE_FAILED error whose port and url default to those of an EndpointInfo cause, otherwise
 * null.
 */
package com.garmin.health

class SourceFailureException(
    cause: Exception? = null,
    message: String? = null,
    private val statusCode: Int? = (cause as? EndpointInfo)?.port,
    override val url: String? = (cause as? EndpointInfo)?.url
) : TransferFailureException(TransferErrorCode.SOURCE_FAILED, message, cause), EndpointInfo {
    override val port: Int?
        get() = statusCode
}
