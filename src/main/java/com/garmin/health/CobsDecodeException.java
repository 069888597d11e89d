/*
 * Checked exception that keeps its CodecError reason and puts the reason's enum name in the
 * message.
 */
package com.garmin.health;

public class CobsDecodeException extends Exception {

  private final CodecError reason;

  public CobsDecodeException(CodecError reason) {
    super("Cobs decode failed: " + reason.name());
    this.reason = reason;
  }

  public CodecError getReason() {
    return reason;
  }
}
