/*
 * Sends outgoing requests one at a time per message type and routes each response back to the task
 * waiting for it. sendRequest gets or creates an OperationQueue keyed by message type and
 * registers the task in pendingRequests while its write runs. It removes the task afterwards, even
 * if the write throws. send looks up the pending task by request id and passes it the status and
 * payload.
 */
package com.garmin.health

internal class QueuingOutgoingStrategy: DataChannel {
    private val log = org.slf4j.LoggerFactory.getLogger(LogFormatter.format("QueuingOutgoingStrategy", this, null))
    override fun getStatus(): OptionalHexValue = OptionalHexValue(null)

    private val queuesByDeviceId = mutableMapOf<Int, OperationQueue>()
    override suspend fun sendRequest(task: SendMessageTask): ByteArray {
        val queue = synchronized(queuesByDeviceId) {
            // Despite the map's name, the key is the task's message type, so requests of the same
            // type wait for one another.
            queuesByDeviceId.getOrPut(task.messageType) { OperationQueue() }
        }

        return queue.queue {
            synchronized(pendingRequests) {
                pendingRequests[task.messageType] = task
            }
            try {
                task.write()
            } finally {
                synchronized(pendingRequests) {
                    pendingRequests.remove(task.messageType)
                }
            }
        }
    }

    private val pendingRequests = mutableMapOf<Int, SendMessageTask>()

    override fun send(transactionId: OptionalHexValue, requestId: Int, status: AckStatus, payload: ByteArray): Boolean {
        val pending = synchronized(pendingRequests) {
            pendingRequests[requestId]
        }
        pending?.onResponse(status, payload)
        // The result tells the caller whether a waiting task took the response.
        return pending != null
    }

    override fun close() {
        val queues = synchronized(queuesByDeviceId) {
            // The queues are copied and the map cleared under the lock; they are closed outside
            // it.
            queuesByDeviceId.values.toList().also {
                queuesByDeviceId.clear()
            }
        }

        queues.forEach { it.close() }

    }
}
