/*
 * Single-method listener that receives each FileIdMessage through onFileId.
 */
package com.garmin.health;

public interface FileIdListener {
  void onFileId(FileIdMessage message);
}
