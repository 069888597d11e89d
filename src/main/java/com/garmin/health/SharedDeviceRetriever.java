/*
 * Looks up known shared devices, filtered by communication extensions and supported functions, and
 * updates a shared device's connection info by id. The nested helper supplies a default for the
 * second filter.
 */
package com.garmin.health;

import android.content.pm.PackageManager;

import com.garmin.device.sharing.management.dtos.ConnectionInfoDto;
import com.garmin.device.sharing.management.dtos.SharedDeviceInfo;

import java.util.Collection;

import java.util.Collections;

public interface SharedDeviceRetriever {
   Collection<SharedDeviceInfo> getKnownDevices(Collection<String> commExtensions, Collection<Integer> supportedFunctions) throws PackageManager.NameNotFoundException;

   void updateConnectionInfo(long sharedDeviceId, ConnectionInfoDto connInfo);

   final class SharedDeviceManagerDefaults {
      /**
       * Emulates a default argument: a non-null superCall is rejected with
       * UnsupportedOperationException, and if bit 2 of defaultMask is set, supportedFunctions is
       * replaced by a singleton set containing 1. For example, mask 2 or 3 ignores the given
       * value, while mask 1 keeps it.
       */
      public static Collection getKnownDevices(SharedDeviceRetriever manager, Collection commExtensions, Collection supportedFunctions, int defaultMask, Object superCall) throws PackageManager.NameNotFoundException {
         if(superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getKnownDevices");
         } else {
            if((defaultMask & 2) != 0) {
               supportedFunctions = Collections.singleton(Integer.valueOf(1));
            }

            return manager.getKnownDevices(commExtensions, supportedFunctions);
         }
      }
   }
}
