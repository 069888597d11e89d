/*
 * Exception that carries a UsbError reason and is built from either a cause or a message. Its
 * toString prints the reason and the cause. A static helper walks a throwable's cause chain and
 * returns the first instance of this type.
 */
package com.garmin.health.usb

import com.google.common.base.Throwables

/**
 * Exception indicating something went wrong with USB, carrying a [UsbError] reason
 */
public class GarminUsbException : Exception {

    public val reason: UsbError

    /**
     * @param cause The cause of this exception
     * @param reason The reason type for this exception
     */
    public constructor(cause: Throwable?, reason: UsbError) : super(cause) {
        this.reason = reason
    }

    /**
     * @param message The message to describe this exception
     * @param reason The reason type for this exception
     */
    public constructor(message: String?, reason: UsbError) : super(message) {
        this.reason = reason
    }

    override fun toString(): String {
        // The cause is printed with its stack trace, or printed as null when absent. For example, reason
        // OTHER with no cause prints GarminUsbException{reason=OTHER, then a tab, then
        // cause=null}.
        return "GarminUsbException{reason=${reason}${String.format("\tcause=%s}", cause?.let { Throwables.getStackTraceAsString(it) } ?: "null")}"
    }

    public companion object {

        /**
         * Utility to find a usb exception in our throwable cause chain
         *
         * @param exception The exception to search through the causes of
         * @return The first GarminUsbException if found, or null if not found
         */
        @JvmStatic
        public fun findUsbException(exception: Throwable): GarminUsbException? {
            // Checks the given throwable itself first, then each cause in turn, so a
            // RuntimeException wrapping a GarminUsbException returns the inner one. The loop stops
            // at the first null cause.
            var current: Throwable? = exception
            do {
                if (current is GarminUsbException) {
                    return current
                }
                current = current?.cause
            } while (current != null)
            return null
        }
    }

}
