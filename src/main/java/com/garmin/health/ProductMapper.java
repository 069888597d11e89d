/*
 * Builds a DeviceInfoDto from a DeviceInfo's fields, passing the supported message types through
 * JsonParser.convert; toDetails is the public entry and buildDetails does the work.
 */
package com.garmin.health;

import com.google.gson.Gson;

public final class ProductMapper {
  public static final DeviceInfoDto toDetails(final DeviceInfo $this$toDetails) {
    return buildDetails($this$toDetails);
  }

  private static final DeviceInfoDto buildDetails(final DeviceInfo $this$buildDetails) {
    return new DeviceInfoDto($this$buildDetails.getUnitId(), $this$buildDetails.getModelName(), $this$buildDetails.getProductNumber(), $this$buildDetails.getBluetoothName(), $this$buildDetails.getBluetoothName(), $this$buildDetails.getHardwareVersion(), new Gson().toJson($this$buildDetails.getSupportedMessageTypes()));
  }
}
