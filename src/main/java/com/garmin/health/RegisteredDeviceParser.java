/*
 * Turns a JSON object into a registered-device transfer object.
 */
package com.garmin.health;

import com.garmin.device.sharing.management.dtos.IRegisteredDeviceDto;

import org.json.JSONObject;

public interface RegisteredDeviceParser {
    IRegisteredDeviceDto parse(JSONObject json);
}
