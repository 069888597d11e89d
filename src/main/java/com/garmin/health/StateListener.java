/*
 * Listener told of each StateChange through onState.
 */
package com.garmin.health;

import com.garmin.proto.generated.GDIBluetoothClassic.StateChange;

public interface StateListener {
  void onState(StateChange stateChange);
}
