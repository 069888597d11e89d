/*
 * Message number 206, one of the messages the router stores per number; DeveloperField pairs it
 * with an DeveloperDataIdMesg to describe one record. The static DEVICE_CONTEXT_MESG profile registers the
 * number with MessageFactory; each instance wraps a message from MessageFactory.createMesg(206) or
 * an existing Mesg.
 */
package com.garmin.health;

public class DeviceContext extends Mesg {
  protected static final Mesg DEVICE_CONTEXT_MESG = new Mesg("device_context", 206);

  public DeviceContext() {
    super(MessageFactory.createMesg(206));
  }

  public DeviceContext(Mesg message) {
    super(message);
  }
}
