/*
 * Asks the given TelecomManager to end the ongoing call.
 */
package com.garmin.health;

import android.telecom.TelecomManager;

public final class TelecomCallEnder {
    public static void endTelecomCall(TelecomManager telecomManager) {
        telecomManager.endCall();
    }
}
