/*
 * Single-method listener that receives each NeuralNetworkDataMesg through onNeuralNetworkData.
 */
package com.garmin.health;

public interface NeuralNetworkDataListener {
  void onNeuralNetworkData(NeuralNetworkDataMesg message);
}
