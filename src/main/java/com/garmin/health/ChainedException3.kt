/*
 * Builds an exception whose cause skips one level when that cause is a ChainedException3 with the
 * same message, so the message does not repeat in the chain.
 */
package com.garmin.health

internal class ChainedException3(message: String, cause: Throwable? = null) :
    Exception(message, unwrapSameMessage(cause, message))
{
    companion object {
        private fun unwrapSameMessage(cause: Throwable?, message: String) =
            cause?.let { if (it is ChainedException3 && it.message == message) it.cause else it }
    }
}
