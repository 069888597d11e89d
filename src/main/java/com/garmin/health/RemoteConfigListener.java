/*
 * Callback that receives a RemoteConfigDiff describing a configuration change.
 */
package com.garmin.health;

public interface RemoteConfigListener {

  void onConfigChanged(RemoteConfigDiff diff);

}
