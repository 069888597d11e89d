/*
 * Turns pairing callbacks into broadcasts. Each method packs its arguments into a Bundle under
 * fixed extra keys and sends it through BroadcastUtils.sendPermittedBroadcast, with a description
 * of this object and the device address.
 */
package com.garmin.health

import android.content.Context
import android.os.Bundle

open class DefaultAuthStateCallback(val context: Context) : AuthRegistry.AuthListener {

    /**
     * The three key byte arrays from authentication go into the bundle unchanged, each under its
     * own key.
     */
    public override fun onDeviceAuthenticated(macAddress: String, ediv: ByteArray, rand: ByteArray, ltk: ByteArray) {
        val bundle = Bundle()
        bundle.putString("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", macAddress)
        bundle.putByteArray("com.garmin.android.gdi.EXTRA_LONG_TERM_KEY", ltk)
        bundle.putByteArray("com.garmin.android.gdi.EXTRA_ENCRYPTED_DIVERSIFIER", ediv)
        bundle.putByteArray("com.garmin.android.gdi.EXTRA_RANDOM_NUMBER", rand)
        BroadcastUtils.sendPermittedBroadcast(
            "com.garmin.android.gdi.ACTION_DEVICE_AUTHENTICATED", bundle,
            ObjectDescriptions.describe("GDI#", "DefaultAuthStateCallback", this, macAddress),
            context
        )
    }

    /**
     * The timeout is forwarded as given, with no conversion.
     */
    public override fun onPasskeyRequested(macAddress: String, timeout: Int) {
        val bundle = Bundle()
        bundle.putInt("com.garmin.android.gdi.EXTRA_PAIRING_PASSKEY_TIMEOUT", timeout)
        bundle.putString("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", macAddress)
        BroadcastUtils.sendPermittedBroadcast(
            "com.garmin.android.gdi.ACTION_PAIRING_PASSKEY_REQUIRED", bundle,
            ObjectDescriptions.describe("GDI#", "DefaultAuthStateCallback", this, macAddress),
            context
        )
    }
}
