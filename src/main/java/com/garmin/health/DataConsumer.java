/*
 * Callback that receives one AccelTempCalConvergence value per accept call.
 */
package com.garmin.health;

public interface DataConsumer {
    void accept(AccelTempCalConvergence convergence);
}
