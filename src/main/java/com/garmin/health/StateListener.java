/*
 * Listener told of each StateChange through onState.
 */
package com.garmin.health;

public interface StateListener {
  void onState(StateChange stateChange);
}
