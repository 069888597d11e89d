/*
 * Holds a batch transfer's type, sync type, file counts and connection state as a Parcelable. The
 * secondary constructor builds it from a BatchTransfer, whose priority supplies both the type name
 * and the derived sync type. The parcel write and read sides must keep the same field order.
 */
package com.garmin.device.filetransfer.core.analytics.omt

import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.BatchTransfer
import com.garmin.health.SyncType
import com.garmin.health.TransferPriority
import com.google.gson.annotations.SerializedName

data class BatchTransferInfo(
        @SerializedName("TransferType")
        val transferType: String,
        @SerializedName("SyncType")
        val syncType: String,
        @SerializedName("TotalFileCount")
        val totalFileCount: Int,
        @SerializedName("FailedFileCount")
        val failedFileCount: Int,
        @SerializedName("IsDeviceConnected")
        val isDeviceConnected: Boolean
) : Parcelable {

    constructor(BatchTransferEventDetails: BatchTransfer) : this(
            BatchTransferEventDetails.priority.name,
            chooseSyncType(BatchTransferEventDetails.priority),
            BatchTransferEventDetails.total,
            BatchTransferEventDetails.failedFiles.size,
            BatchTransferEventDetails.isConnected
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(transferType)
        writeString(syncType)
        writeInt(totalFileCount)
        writeInt(failedFileCount)
        // The boolean is written as 1 or 0 and read back as true for any non-zero int.
        writeInt(if (isDeviceConnected) 1 else 0)
    }

    class TransferInfoParcelCreator : Parcelable.Creator<BatchTransferInfo> {

        override fun createFromParcel(src: Parcel) = with(src) {
            // The !! relies on both strings having been written non-null, which the non-null
            // String fields ensure for parcels made by writeToParcel.
            BatchTransferInfo(
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readInt(),
                    readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<BatchTransferInfo>(size)
    }

    companion object TransferInfoCompanion {

        @JvmField
        val CREATOR: Parcelable.Creator<BatchTransferInfo> = TransferInfoParcelCreator()

        private fun chooseSyncType(priority: TransferPriority): String {
            // Branches are checked in order: delay 10 gives SILENT even when preemptive, a
            // preemptive delay of 45 gives USER_VISIBLE, and a delay of 25 or a non-preemptive
            // delay of 45 falls through to AUTOMATIC.
            return when {
                priority.delay < 20 -> SyncType.SILENT.syncType
                priority.preemptive && priority.delay >= 30 -> SyncType.USER_VISIBLE.syncType
                else -> SyncType.AUTOMATIC.syncType
            }
        }
    }
}
