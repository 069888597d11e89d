/*
 * Fans each transfer and device event out to every registered listener by posting the calls onto
 * the main dispatcher through one shared coroutine scope. The registry implements both listener
 * interfaces, so it can be handed to whatever produces these events. The four batch and file
 * callbacks launch one coroutine per listener. The two device callbacks first select the listeners
 * that also implement TransferListener and run them all in one coroutine. Callers return at once,
 * delivery happens later, and a listener's exception is logged rather than propagated.
 */
package com.garmin.health

import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

class EventNotifier(
    initialListeners: Set<BatchTransferListener> = emptySet()
): BatchTransferListener, TransferListener {

    /**
     * Copy-on-write set: each loop iterates a snapshot, so adding or removing during a dispatch
     * never throws, and registering the same listener twice keeps one entry.
     */
    val listeners = CopyOnWriteArraySet(initialListeners)

    fun addListener(listener: BatchTransferListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: BatchTransferListener) {
        listeners.remove(listener)
    }

    override fun onStatusEvent(progress: FileTransferProgress) {
        // Each listener gets its own coroutine, so a listener that throws or runs slowly does not
        // stop the others from being launched.
        for (listener in listeners) {
            dispatchToMain {
                try {
                    listener.onStatusEvent(progress)
                } catch (e: Exception) {
                    logger.warn("onFileTransferProgress listener failed", e)
                }
            }
        }
    }

    override fun onDataEvent(details: FileTransfer) {
        for (listener in listeners) {
            dispatchToMain {
                try {
                    listener.onDataEvent(details)
                } catch (e: Exception) {
                    logger.warn("onFileTransferStatusChange listener failed", e)
                }
            }
        }
    }

    override fun onStateChanged(progress: BatchProgress) {
        for (listener in listeners) {
            dispatchToMain {
                try {
                    listener.onStateChanged(progress)
                } catch (e: Exception) {
                    logger.warn("onProgress listener failed", e)
                }
            }
        }
    }

    override fun onCompleted(status: BatchTransfer) {
        for (listener in listeners) {
            dispatchToMain {
                try {
                    listener.onCompleted(status)
                } catch (e: Exception) {
                    logger.warn("onStatusChange listener failed", e)
                }
            }
        }
    }

    override fun onDeviceEvent(device: DeviceInfo, resultContent: String, event: OperationStatus) {
        // The filter runs on the caller's thread, so a listener removed before the coroutine
        // starts still receives this event; when none match, nothing is launched.
        val listenerOnly = listeners.filterIsInstance<TransferListener>()
        if (listenerOnly.isEmpty()) return
        dispatchToMain {
            for (listener in listenerOnly) {
                // This catch sits inside the loop so that one failing listener does not skip the
                // rest in this shared coroutine.
                try {
                    listener.onDeviceEvent(device, resultContent, event)
                } catch (e: Exception) {
                    logger.warn("saveSyncAudit listener failed", e)
                }
            }
        }
    }

    override fun onDeviceReady(device: DeviceInfo) {
        val listenerOnly = listeners.filterIsInstance<TransferListener>()
        if (listenerOnly.isEmpty()) return
        dispatchToMain {
            for (listener in listenerOnly) {
                try {
                    listener.onDeviceReady(device)
                } catch (e: Exception) {
                    logger.warn("syncAuditStart listener failed", e)
                }
            }
        }
    }

    companion object {
        fun noop() {}

        private val logger = LoggerFactory.getLogger("CFT#EventNotifier")

        /**
         * The scope is created on the first dispatch, and the SupervisorJob keeps one failed
         * coroutine from cancelling the others in the scope.
         */
        private val scope: CoroutineScope by lazy {
            CoroutineScope(SupervisorJob() + CoroutineName("EventNotifier"))
        }

        fun dispatchToMain(block: () -> Unit) {
            scope.launch(Dispatchers.Main) {
                try {
                    block()
                } catch (e: Exception) {
                    logger.error("callback failed", e)
                }
            }
        }
    }
}
