/*
 * Declares how files are pulled from a connected device: listFiles returns each file's metadata
 * paired with a source for its data, and acknowledgeFile reports back on each file, optionally
 * with a failure. Implementations that push new items report them through ItemCallback, registered
 * with addCallback, whose default body ignores the callback. shouldAcknowledge defaults to true
 * for every device and file.
 */
package com.garmin.health

import org.json.JSONException
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.util.UUID

public interface FileTransferService : DeviceConnectionPlugin
{

    /**
     * Describes  a callback for incoming new, yet unseen, requested file from
     * a [FileTransferService]
     */
    public interface ItemCallback
    {

        public fun itemAdded(id: String, metadata: FileMetadata, dataSource: TransferDataSource)

        // If no failure is given, the removal is reported as cancelled by the app.
        public fun itemRemoved(
            id: String,
            uuid: UUID,
            failure: TransferFailureException = TransferFailureException(
                TransferErrorCode.CANCELLED_BY_APP,
                "Cancelled by agent"
            )
        )

        public fun itemChanged(id: String, uuid: UUID, metadata: Map<String, String>)
    }

    @Throws(
        TransferFailureException::class,
        IOException::class,
        IllegalAccessException::class,
        NoSuchAlgorithmException::class,
        JSONException::class
    )
    // withMetadata defaults to false, and the out-projected TransferDataSource lets implementations return
    // any TransferDataSource subtype.
    public suspend fun listFiles(device: DeviceInfo, withMetadata: Boolean = false): List<Pair<FileMetadata, out TransferDataSource>>
    @Throws(FileAcknowledgeException::class)
    public suspend fun acknowledgeFile(
        device: DeviceInfo,
        metadata: FileMetadata,
        failure: TransferFailureException? = null,
    )

    /**
     * Listen to new incoming file from the target device
     * @param callback callback to walk through all found new files
     */
    public fun addCallback(callback: ItemCallback) {}
    // Implementations override this to skip acknowledging selected files.
    public fun shouldAcknowledge(
        device: DeviceInfo,
        metadata: FileMetadata,
    ): Boolean = true
}
