/*
 * Failure kinds an encoder or decoder can report.
 */
package com.garmin.health;

public enum CodecError
{
  DECODE_BUFFER_OVERRUN, 
  ENCODE_BUFFER_OVERRUN, 
  UNEXPECTED_END_OF_FRAME, 
  UNKNOWN_STATE;

  private CodecError()
  {
  }
}
