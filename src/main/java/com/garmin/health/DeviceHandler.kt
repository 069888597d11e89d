/*
 * Sets out what a device handler provides: its channels with their SyncPriority, and its settings.
 * It may also override defaults for preparing a device, handling per-file exceptions, attaching to
 * a DeviceHelper and choosing the keys a file needs.
 */
package com.garmin.health

interface DeviceHandler {
  /**
   * A name for the DeviceHandler implementation, empty by default.
   */
  fun getName(): String {
    return ""
  }

  /**
   * A map of channel names handled by the device handler to their SyncPriority.
   *
   * @return A map of channel names to SyncPriority instances.
   */
  fun getChannels(): Map<String, SyncPriority>

  /**
   * Settings of the device handler.
   *
   * @return A SyncPriority instance.
   */
  fun getSettings(): SyncPriority

  /**
   * Prepares the given device; does nothing by default.
   *
   * @param device a DeviceInfo instance
   */
  suspend fun prepareDevice(device: DeviceInfo) {
    // By default nothing is needed for the device.
  }


  /**
   * Told that an item of the given device was dropped after too many retries; does nothing by
   * default.
   */
  suspend fun onItemRemoved(device: DeviceInfo, metadata: FileMetadata) {
  }

  /**
   * Finishes the work for the given device, the counterpart of [prepareDevice]; does nothing by
   * default.
   */
  suspend fun finish(device: DeviceInfo) {
  }

  /**
   * Handles an exception raised for a file of a device.
   *
   * @param device a DeviceInfo instance
   * @param metadata the [FileMetadata] under consideration
   * @param exception The exception to handle
   * @return An exception, or null; null by default.
   */
  fun handleException(
    device: DeviceInfo, metadata: FileMetadata,
    exception: AgentResult
  ): AgentResult? {
    // The default ignores the exception it is given and returns null for every file.
    return null
  }

  /**
   * Configure the DeviceHandler with the DeviceHelper in use; does nothing by default.
   */
  fun attach(helper: DeviceHelper) {
  }

  /**
   * Builds the set of keys required for the given file.
   *
   * @return The associated data types of the file by default.
   */
  fun getRequiredKeys(metadata: FileMetadata, device: DeviceInfo): Set<String> {
    // By default a file needs exactly its associated data types, whatever the device.
    return metadata.associatedDataTypes
  }
}

/** The name the transfer agents and their helpers use for a [DeviceHandler]. */
typealias DeviceConnectionPlugin = DeviceHandler
