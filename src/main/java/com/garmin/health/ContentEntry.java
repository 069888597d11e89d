/*
 * Read-only accessors for a named, keyed content item: its size, completion state and bytes.
 */
package com.garmin.health;

public interface ContentEntry {
   String getName();

   String getKey();

   boolean isComplete();

   long getSize();

   byte[] getContent();
}
