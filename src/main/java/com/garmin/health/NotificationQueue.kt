/*
 * Keeps a FIFO of notification ids next to a map holding the latest entry for each id. enqueue
 * runs under the instance lock and coalesces a repeated id, so the id is queued once while its
 * stored entry is replaced. pollNotification waits on the id queue and then removes and returns
 * the matching entry.
 */
package com.garmin.health

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class NotificationQueue {

    private val pendingIds = LinkedBlockingQueue<Long>()
    private val sourcesById = HashMap<Long, NotificationEntry>()

    companion object {
        @JvmStatic
        fun join(flags: List<NotificationEntry.NotificationFlag>): String {
            return buildString {
                flags.forEachIndexed { index, it ->
                    append(it.name)
                    if ((index + 1) < flags.size) {
                        append("|")
                    }
                }
            }
        }
    }

    fun enqueue(source: NotificationEntry) {
        synchronized(this) {
            // An existing entry is found while its id is queued or until the consumer that polled
            // it removes the entry. Once removed, the same id is queued again as new.
            val existing = sourcesById[source.ancs.notificationId]
            if (existing == null) {
                pendingIds.add(source.ancs.notificationId)
                sourcesById.put(source.ancs.notificationId, source);
            } else {
                // A pending ADDED followed by a MODIFIED is stored as ADDED with the newer fields
                // and the earlier flags, so the consumer sees one new notification carrying the
                // latest data.
                if (existing.ancs.sourceType == AncsPacket.EventId.NOTIFICATION_ADDED
                    && (source.ancs.sourceType == AncsPacket.EventId.NOTIFICATION_MODIFIED)
                ) {
                    sourcesById.put(
                        source.ancs.notificationId, NotificationEntry(
                            NotificationSource(
                                AncsPacket.EventId.NOTIFICATION_ADDED,
                                source.ancs.categories,
                                source.ancs.encoding,
                                source.ancs.priority,
                                source.ancs.notificationId,
                                source.ancs.actions,
                            ),
                            existing.flags
                        )
                    );
                } else {
                    // Any other combination replaces the stored entry outright, including its
                    // event type.
                    sourcesById.put(source.ancs.notificationId, source);
                }
            }
        }
    }

    fun pollNotification(timeout: Long, unit: TimeUnit): NotificationEntry? {
        // The blocking poll happens outside the lock, so a waiting consumer does not stall
        // enqueue. A timeout returns null.
        pendingIds.poll(timeout, unit)?.let {
            synchronized(this) {
                return sourcesById.remove(it);
            }
        }
        return null;
    }

    class NotificationEntry(val ancs: NotificationSource, val flags: List<NotificationFlag>) {
        enum class NotificationFlag {
            PROMOTED_TO_NEW_FROM_MODIFIED
        }
    }
}
