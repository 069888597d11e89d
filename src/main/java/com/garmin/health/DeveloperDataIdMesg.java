/*
 * Message number 207, one of the messages the router stores per number; DeveloperField pairs it
 * with a DeviceContext, and DeveloperDataIdMesgListener receives it. The static EVENT2_MESG profile registers
 * the number with MessageFactory; each instance wraps a message from
 * MessageFactory.createMesg(207) or an existing Mesg.
 */
package com.garmin.health;

public class DeveloperDataIdMesg extends Mesg {
  protected static final Mesg EVENT2_MESG = new Mesg("event2", 207);

  public DeveloperDataIdMesg() {
    super(MessageFactory.createMesg(207));
  }

  public DeveloperDataIdMesg(Mesg message) {
    super(message);
  }
}
