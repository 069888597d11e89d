/*
 * Device message type that adds nothing beyond what DeviceMessageBase defines.
 */
package com.garmin.health;

public class DeviceMessage extends DeviceMessageBase {
}
