/*
 * Lists completion and lifecycle events, each tied to a one-byte code. The codes run from 0x00 to
 * 0x11 in declaration order, and the list of entries is built once from values().
 */
package com.garmin.health;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GfdiSystemEventType {
  SYNC_COMPLETE((byte)0x00),

  SYNC_FAIL((byte)0x01),

  FACTORY_RESET((byte)0x02),

  PAIR_START((byte)0x03),

  PAIR_COMPLETE((byte)0x04),

  PAIR_FAIL((byte)0x05),

  HOST_DID_ENTER_FOREGROUND((byte)0x06),

  HOST_DID_ENTER_BACKGROUND((byte)0x07),

  HANDSHAKE_COMPLETE((byte)0x08),

  NEW_DOWNLOAD_AVAILABLE((byte)0x09),

  DEVICE_SOFTWARE_UPDATE((byte)0x0A),

  DEVICE_DISCONNECT((byte)0x0B),

  TUTORIAL_COMPLETE((byte)0x0C),

  SETUP_WIZARD_START((byte)0x0D),

  SETUP_WIZARD_COMPLETE((byte)0x0E),

  SETUP_WIZARD_SKIPPED((byte)0x0F),

  TIME_UPDATED((byte)0x10),

  REQUEST_REBOOT((byte)0x11),
  ;

  /**
   * Built once from values() when the class loads and shared by every getEntries caller.
   */
  private static final EnumEntries<GfdiSystemEventType> ENTRIES =
      EnumEntriesKt.enumEntries(values());

  public static EnumEntries<GfdiSystemEventType> getEntries() {
    return ENTRIES;
  }

  private final byte code;

  GfdiSystemEventType(byte code) {
    this.code = code;
  }

  /**
   * The codes are unique and consecutive from 0, so each constant's code equals its ordinal(); for
   * example, PAIR_FAIL gives 5.
   */
  public final byte getCode() {
    return code;
  }
}
