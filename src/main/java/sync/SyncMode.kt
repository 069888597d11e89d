/*
 * How the service asks for its user: from a START_STREAMING intent, or from a plain start. The
 * playback source resolver takes it as its kind.
 */
package sync

enum class SyncMode {
    STREAMING,
    DEFAULT
}
