/*
 * Groups all the Bluetooth connection records for one device id. It parcels them as a long id, an
 * int count, then each ConnectionInfoDto written inline in list order.
 */
package com.garmin.device.sharing.management.dtos

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * A DTO containing bluetooth connection information
 * @param deviceId id of the device
 * @param bluetoothConnections list of associate bluetooth connections with the device
 */
data class DeviceConnectionInfoDto(
    @field:SerializedName("deviceId") val deviceId: Long,
    @field:SerializedName("bluetoothConnections") val bluetoothConnections: List<ConnectionInfoDto>
) : Parcelable {

    fun bluetoothConnections(): List<ConnectionInfoDto> {
        return bluetoothConnections
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(deviceId)
        // The count must come before the elements because ConnectionInfoDto records vary in
        // length, so the reader needs it to know how many to parse. An empty list writes just 0.
        out.writeInt(bluetoothConnections.size)
        bluetoothConnections.forEach { it.writeToParcel(out, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceConnectionInfoDto> = DeviceConnectionInfoDtoCreator()
    }

    class DeviceConnectionInfoDtoCreator : Parcelable.Creator<DeviceConnectionInfoDto> {
        override fun createFromParcel(source: Parcel): DeviceConnectionInfoDto {
            val id = source.readLong()
            val connectionsCount = source.readInt()
            // Capacity is presized to the count. For example, id 7 with two links reads 7, then 2,
            // then two full ConnectionInfoDto records in the order they were written.
            val connections = ArrayList<ConnectionInfoDto>(connectionsCount).apply {
                repeat(connectionsCount) {
                    add(ConnectionInfoDto.CREATOR.createFromParcel(source))
                }
            }
            return DeviceConnectionInfoDto(id, connections)
        }

        override fun newArray(size: Int): Array<DeviceConnectionInfoDto?> = arrayOfNulls(size)
    }
}
