/*
 * Where a sync operation stands when SyncStrategy reports it to its SyncTask: started or finished.
 */
package com.garmin.health

enum class ProgressState {
    STARTED,
    FINISHED
}
