package com.garmin.health

/**
 * Result of a sync operation:
 *  [auditor] - the auditor of the operation, if any
 *  [operationStarted] - whether the operation was started
 */
data class SyncOperationResult(
  val auditor: CacheableFileProvider? = null,
  val operationStarted: Boolean = true
)
