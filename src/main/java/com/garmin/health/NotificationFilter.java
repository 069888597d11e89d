/*
 * Maps short codes to notification filter levels and back; fromCode scans values() in order and
 * returns INVALID (0xFF, 255) when no code matches.
 */
package com.garmin.health;

public enum NotificationFilter {

  SHOW_ALL((short) 0),
  MEDIUM_LARGE((short) 1),
  ONLY_LARGE((short) 2),
  INVALID((short) 0xFF);

  protected short code;

  public static NotificationFilter fromCode(Short code) {
    for (NotificationFilter value : NotificationFilter.values()) {
      // Unboxing the Short argument makes a null code throw.
      if (code == value.code) {
        return value;
      }
    }
    return INVALID;
  }

  public static String describe(NotificationFilter value) {
    return value.name();
  }

  private NotificationFilter(short code) {
    this.code = code;
  }

  public short getCode() {
    return code;
  }
}
