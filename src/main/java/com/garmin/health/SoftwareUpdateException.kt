/*
 * Wraps a software update failure, reporting the optional code as port beside a fixed path.
 */
package com.garmin.health

public class SoftwareUpdateException(cause: Throwable, private val code: Int? = null) :
    Exception(cause),
    EndpointInfo {

    public override val port: Int? get() = code

    public override val url: String = "/device-service/softwareupdate/check"
}
