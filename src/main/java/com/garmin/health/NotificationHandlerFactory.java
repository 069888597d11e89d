/*
 * Builds the record sinks for a connected device from whichever features have been initialised:
 * smart notifications, music controls, or both. With neither, it logs the two flags and returns an
 * empty list. Otherwise it adds a SmartNotificationsDataHandler, a MusicDataHandler, or both,
 * always in that order.
 */
package com.garmin.health;

import android.content.Context;

import com.garmin.android.music.MusicConfig;

import java.util.ArrayList;
import java.util.Collection;

public final class NotificationHandlerFactory {

    /**
     * A zero-length array whose only use is as the monitor guarding the static listener.
     */
    private static final byte[] LOCK = new byte[0];

    private static AncsDisconnectListener listener;

    private static final String LOG_PREFIX = "GncsGdiHelper: ";

    public static Collection<GfdiConnectionHandler> createHandlers(DeviceInfo deviceInfo, Context context) {
        boolean hasSmartNotifications = SmartNotificationsConfig.isInitialized();
        boolean hasMusicControls = MusicConfig.isInitialized();
        String initMusicLog = "smartNotifications[" + hasSmartNotifications + "], musicControls[" + hasMusicControls + "]";
        if (!(hasSmartNotifications || hasMusicControls)){
            GncsLog.logMessage(LOG_PREFIX + initMusicLog);
            return new ArrayList<>(0);
        } else {
            ArrayList<GfdiConnectionHandler> ret = new ArrayList(2);
            // The handlers and GdiClient receive the application context, which lives as long as
            // the process, rather than the caller's possibly shorter-lived context.
            Context applicationContext = context.getApplicationContext();
            if (hasSmartNotifications) {
                // The listener is registered only once per process
                synchronized (LOCK) {
                    if (listener == null) {
                        listener = new AncsDisconnectListener();
                        GdiClient.getInstance(applicationContext).getServices().setPairingListener(listener);
                    }
                }
                ret.add(new SmartNotificationsDataHandler(deviceInfo, applicationContext));
            }
            if (hasMusicControls) {
                ret.add(new MusicDataHandler(deviceInfo));
            }
            // The non-empty case logs through logInfo, while the empty case above goes through
            // logMessage.
            GncsLog.logInfo(LOG_PREFIX + initMusicLog);
            return ret;
        }
    }
}
