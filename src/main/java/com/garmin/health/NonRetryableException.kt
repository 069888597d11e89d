/*
 * Builds an exception whose cause skips one level when that cause is a NonRetryableException with the
 * same message, so the message does not repeat in the chain.
 */
package com.garmin.health

internal class NonRetryableException(message: String, cause: Throwable? = null) :
    Exception(message, unwrapSameMessage(cause, message))
{
    companion object {
        private fun unwrapSameMessage(cause: Throwable?, message: String) =
            cause?.let { if (it is NonRetryableException && it.message == message) it.cause else it }
    }
}
