/*
 * Listens for Android bond-state-change broadcasts and passes each device to the listener: devices
 * bonding or not bonded go to onDeviceFoundRssi with the state, and bonded ones go to
 * onDeviceFound. register and unregister share the registered flag, which makes repeated calls
 * no-ops, and callbacks arrive only after register.
 */
package com.garmin.pairing.setup.connection.util;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.garmin.health.BluetoothDeviceListener;

/**
 * Receives broadcast intents when a bluetooth device's bond state changes
 */
public class BluetoothBondingBroadcastReceiver extends BroadcastReceiver {

  private BluetoothDeviceListener listener;
  /**
   * Guards against double registration; being public, other code can also read or change it.
   */
  public boolean registered;

  public BluetoothBondingBroadcastReceiver(BluetoothDeviceListener serviceListener) {
    this.listener = serviceListener;
  }

  /**
   * Registers this receiver on the application context of the given context.
   * Returns null if it was already registered.
   */
  public Intent register(Context context) {
    try {
      IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
      if (!registered) {
        return context.getApplicationContext().registerReceiver(this, intentFilter);
      }
      return null;
    } finally {
      // The finally block sets the flag even if registerReceiver throws, and a later register then
      // returns null without trying again.
      registered = true;
    }
  }

  public void unregister(Context context) {
    try {
      if (registered) {
        // Uses the application context, as register does; if unregisterReceiver throws, the flag
        // stays true and the error is dropped.
        context.getApplicationContext().unregisterReceiver(this);
        registered = false;
      }
    } catch (Throwable t) {
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    final BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
    if (bluetoothDevice == null || listener == null) {
      return; // nothing to do
    }
    try {
      // The state is read from the intent's extras, falling back to the device's current state.
      int toBondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, bluetoothDevice.getBondState());
      switch (toBondState) {
        case BluetoothDevice.BOND_BONDING:
        case BluetoothDevice.BOND_NONE:
          listener.onDeviceFoundRssi(bluetoothDevice, toBondState);
          break;
        case BluetoothDevice.BOND_BONDED:
          listener.onDeviceFound(bluetoothDevice);
          break;
      }
    } catch (Exception e) {
    }
  }
}
