/*
 * Message number 346, one of the messages the router stores per number; DeviceEventListener
 * receives it, and FitFileFactory counts it as a sign of valid data. The static DEVICE_EVENT_MESG
 * profile registers the number with MessageFactory; each instance wraps a message from
 * MessageFactory.createMesg(346) or an existing Mesg.
 */
package com.garmin.health;

public class DeviceEvent extends Mesg {
  protected static final Mesg DEVICE_EVENT_MESG = new Mesg("device_event", 346);

  public DeviceEvent() {
    super(MessageFactory.createMesg(346));
  }

  public DeviceEvent(Mesg message) {
    super(message);
  }
}
