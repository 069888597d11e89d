/*
 * Single-method listener that receives each NeuralNetworkInfoMesg through onNeuralNetworkInfo.
 */
package com.garmin.health;

public interface NeuralNetworkInfoListener {
  void onNeuralNetworkInfo(NeuralNetworkInfoMesg message);
}
