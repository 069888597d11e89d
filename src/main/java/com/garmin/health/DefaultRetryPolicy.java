/*
 * Subclass of DeviceDataTransferException whose only constructor passes the fixed arguments 1 and 2.
 */
package com.garmin.health;

public final class DefaultRetryPolicy extends DeviceDataTransferException {

  public DefaultRetryPolicy() {
    super(1, 2);
  }
}
