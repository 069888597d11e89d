/*
 * Hands out cyclic transaction ids and matches incoming responses to the outgoing tasks waiting on
 * them. A task is registered under its id while sendRequest() awaits its write. send() routes a
 * response with that id to the task, and close() cancels whatever is still pending.
 */
package com.garmin.health

private const val GFDI_MAX_TXN_ID = 31

internal class TransactionIdOutgoingStrategy : DataChannel {

    private var txnCounter = 0
    private val logger = Logging.getLogger(LogFormatter.format("TxnIdOutgoingStrategy", this, null))

    /**
     * Each read returns the current counter and then advances it under the object lock, wrapping
     * from 31 back to 0. Reads therefore yield 0, 1, …, 31, 0, …
     */
    override fun getStatus(): OptionalHexValue = synchronized(this) {
        OptionalHexValue(txnCounter).also {
            txnCounter = if (txnCounter == GFDI_MAX_TXN_ID) {
                0
            } else {
                txnCounter + 1
            }
        }
    }

    private val pendingTransactions = mutableMapOf<OptionalHexValue, SendMessageTask>()

    /**
     * Returns false when no task waits on this id, for example after the task has finished or
     * close() has run.
     */
    override fun send(
        transactionId: OptionalHexValue,
        messageType: Int,
        status: AckStatus,
        payload: ByteArray
    ): Boolean {
        val pendingTask = synchronized(pendingTransactions) { pendingTransactions[transactionId] }
        if (pendingTask == null) {
            return false
        }

        pendingTask.onResponse(status, payload)
        return true
    }

    override suspend fun sendRequest(task: SendMessageTask): ByteArray {
        checkNotNull(task.transactionId.value) {
            "Transaction ID must have a value"
        }

        // A later task with the same id replaces the earlier mapping, so responses go to the most
        // recent task.
        synchronized(pendingTransactions) { pendingTransactions[task.transactionId] = task }
        try {
            return task.write()
        } finally {
            synchronized(pendingTransactions) {
                // Removal happens only if the entry is still this task. A newer task that reused
                // the id after the counter wrapped keeps its registration.
                if (pendingTransactions[task.transactionId] == task) {
                    pendingTransactions.remove(task.transactionId)
                }
            }
        }
    }

    override fun close() {
        // The snapshot and clear happen under the lock, while the cancels run outside it.
        val getPending = synchronized(pendingTransactions) {
            pendingTransactions.values.toList().also { pendingTransactions.clear() }
        }
        getPending.forEach {
            it.cancel()
        }
    }
}
