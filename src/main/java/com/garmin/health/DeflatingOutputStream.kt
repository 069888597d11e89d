/*
 * Deflate stream for compressed file transfers to the device, on JZlib so the window size can be
 * chosen (9 to 15 bits). Besides the stream calls it lets the sender run a deflate step with a
 * given flush mode and tell when the stream is finished.
 */
package com.garmin.health

import com.jcraft.jzlib.Deflater
import com.jcraft.jzlib.DeflaterOutputStream
import com.jcraft.jzlib.JZlib
import java.io.OutputStream

/** The window size, in bits, of the deflater that DeflatingOutputStream creates. */
internal class DeflaterOptions(val windowBits: Int)

internal class DeflatingOutputStream(out: OutputStream, options: DeflaterOptions) :
    DeflaterOutputStream(out, Deflater(JZlib.Z_DEFAULT_COMPRESSION, options.windowBits)) {

    val isFinished: Boolean
        get() = deflater.finished()

    public override fun deflate(flush: Int): Int = super.deflate(flush)
}
