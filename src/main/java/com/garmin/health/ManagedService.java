/*
 * Message handler that also exposes its ServiceState changes through observeStates() and can be
 * stopped.
 */
package com.garmin.health;

import t5.N_2;

public interface ManagedService extends MessageHandler {

	N_2<ServiceState> observeStates();

	void stop();

}
