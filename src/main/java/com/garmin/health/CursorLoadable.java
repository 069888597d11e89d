/*
 * Contract for objects filled from an Android Cursor row and reset with clear.
 */
package com.garmin.health;

import android.database.Cursor;

public interface CursorLoadable {

  /* CursorLoadable Methods */
  public boolean readFromCursor(Cursor cursor);

  public void clear();
}
