/*
 * Callbacks for pairing: one for a device added along with its session details, and one each for
 * connection and disconnection, both with an ImportListener.
 */
package com.garmin.health;

import java.util.UUID;

public interface PairingListener {
  
  void onDeviceAdded(DeviceInfo deviceInfo,
                     UUID sessionId,
                     String pairingCode,
                     String authString,
                     int sessionVersion,
                     boolean isPreformed);

  void onConnected(ImportListener importListener);

  void onDisconnected(ImportListener importListener);
}
