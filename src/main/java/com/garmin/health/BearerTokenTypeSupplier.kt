/*
 * Function object that always returns the fixed authorization type string, used as
 * withAuthSuppliers' default tokenType.
 */
package com.garmin.health

/**
 * Default supplier of the [String] used as the authentication type by [HttpRequestBuilder.withAuthSuppliers].
 *
 * @see [HttpRequestBuilder.withAuthSuppliers]
 */
object BearerTokenTypeSupplier : () -> String {
    override fun invoke(): String {
        return "Bearer"
    }
}
