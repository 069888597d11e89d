/*
 * Thrown when a device has no file-access service to list its files through.
 */
package com.garmin.health

class MissingFileListAgentException : IllegalStateException("No file list agent for the device")
