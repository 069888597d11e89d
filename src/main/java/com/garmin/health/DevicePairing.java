/*
 * Declares pairing, bonding, connection and scan operations on Bluetooth device candidates and
 * addresses, with pairing events sent to ConnectionEventCallback listeners. PairingDefaults holds static
 * helpers that fill in omitted optional arguments and then call the interface's own btcPair or
 * blePair.
 */
package com.garmin.health;

import com.garmin.android.deviceinterface.BluetoothDeviceCandidate;

public interface DevicePairing {
   
   /**
    * Unpairs the indicated {@link BluetoothDeviceCandidate}.
    * 
    * @param candidate The {@link BluetoothDeviceCandidate}.
    */
   void unpair(BluetoothDeviceCandidate candidate);
   
   /**
    * @param macAddress 
    */
   boolean isBonded(String macAddress);
   
   /**
    * @param macAddress 
    */
   void forget(String macAddress);
   
   /**
    * Pairs the indicated {@link BluetoothDeviceCandidate}.
    * 
    * @param candidate The target device.
    */
   void pair(BluetoothDeviceCandidate candidate);
   
   /**
    * Sets the pairing listener.
    * @param listener 
    */
   void setPairingListener(ConnectionEventCallback listener);
   
   /**
    * Removes the pairing listener.
    */
   void removePairingListener(ConnectionEventCallback listener);
   
   /**
    * @param candidate The {@link BluetoothDeviceCandidate} to be paired.
    * @param listener The {@link ConnectionEventCallback} interested in pairing events, may be null.
    */
   void btcPair(BluetoothDeviceCandidate candidate, ConnectionEventCallback listener);
   
   /**
    * @param candidate The target {@link BluetoothDeviceCandidate}.
    * @param emitOnConnect 
    * @param listener The {@link ConnectionEventCallback} interested in pairing events, may be null.
    */
   void blePair(BluetoothDeviceCandidate candidate, boolean emitOnConnect, ConnectionEventCallback listener);
   
   /**
    * @param setting 
    * @param listener 
    */
   void putSetting(String setting, DeviceSyncListener listener);
   
   /**
    * @param deviceId 
    */
   boolean isConnected(String deviceId);
   
   /**
    * @param deviceId 
    */
   void resetDeviceConnection(String deviceId);
   
   void stopScan();
   
   /**
    * Requests a persistent connection to the candidate, which reconnects after a loss.
    */
   void addCandidate(BluetoothDeviceCandidate candidate);
   
   /**
    * True while the address's persistent connection reconnects after a loss.
    */
   boolean hasCandidate(String macAddress);
   
   /**
    * Turns auto-reconnect of the address's connection back on.
    */
   void enable(String macAddress);
   
   /**
    * Turns auto-reconnect of the address's connection off, keeping the connection.
    */
   void disable(String macAddress);
   
   public static final class PairingDefaults {
      /**
       * mask marks which optional arguments the caller left out; bit 0x2 lines up with listener,
       * the second parameter of btcPair, so a mask of 0x2 forces listener to null before the real
       * call.
       */
      public static void btcPairDefaults(DevicePairing $this, BluetoothDeviceCandidate candidate, ConnectionEventCallback listener, int mask, Object handler) {
         // A non-null handler is rejected with UnsupportedOperationException, so these helpers
         // only proceed when it is null.
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: btcPair");
         }
         if ((mask & 0x2) != 0) {
            listener = null;
         }
         $this.btcPair(candidate, listener);
      }
      
      public static void blePairDefaults(DevicePairing $this, BluetoothDeviceCandidate candidate, boolean emitOnConnect, ConnectionEventCallback listener, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: blePair");
         }
         // Here listener is the third parameter, hence bit 0x4; emitOnConnect has no default and
         // is always passed through as given.
         if ((mask & 0x4) != 0) {
            listener = null;
         }
         $this.blePair(candidate, emitOnConnect, listener);
      }
   }
}
