/*
 * Returns the same array instance it receives, not a copy.
 */
package com.garmin.health

/**
 * Basic transform that leaves input unmodified
 */
internal class IdentityTransform : BytesTransformer {
    override fun transform(buffer: ByteArray): ByteArray {
        return buffer
    }

}
