/*
 * Function object that always returns the fixed type string, used as withAltAuth's default
 * tokenType.
 */
package com.garmin.health

/**
 * Default supplier of the [String] used as the authentication type by [HttpRequestBuilder.withAltAuth].
 *
 * @see [HttpRequestBuilder.withAltAuth]
 */
object AltAuthTokenTypeSupplier : () -> String {
    override fun invoke(): String {
        return "Bearer"
    }
}
