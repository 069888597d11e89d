/*
 * Builds and logs readable summaries of the device messages and firmware updates found for a
 * device. Every summary starts with a header from build, and appendItems then adds one line per
 * item through a formatter, or " No items" when the list is null or empty. logDeviceMessages also
 * collapses software update messages into a single count when there are more than five of them.
 */
package com.garmin.health

import com.garmin.sync.omt.FirmwareUpdate

internal object SoftwareUpdateLogger {
    private const val SOFTWARE_UPDATE_TYPE = "SOFTWARE_UPDATE"

    /**
     * Logs only the header, followed by a Nothing filtered line.
     */
    fun logNothingFiltered( logger: Logging.Logger,aTitle: String,
                                                device: DeviceInfo) {
        logger.info(build(aTitle, device).append("\nNothing filtered").toString())
    }

    fun <T> appendItems(
        itemList: List<T>?,
        aTitle: String,
        device: DeviceInfo,
        appendDetails: (item: T, result: StringBuilder) -> Unit
    ) = build(aTitle, device).apply {
        if (!itemList.isNullOrEmpty()) {
            for (item: T in itemList) {
                appendDetails(item, this)
            }
        } else {
            append(" No items")
        }
    }

    /**
     * The header is the title, a colon, the Bluetooth name, a hyphen, the model name and a colon,
     * so " No items" or the item lines follow directly.
     */
    fun build(aTitle: String, device: DeviceInfo) =
        StringBuilder(aTitle).apply {
            append(": ")
            append(device.bluetoothName)
            append("-")
            append(device.modelName)
            append(": ")
        }

    fun appendFirmwareUpdate(message: FirmwareUpdate, sb: StringBuilder) {
        sb.append("\n")
        sb.append(" ")
        sb.append(message.dataType)
        sb.append(" ")
        sb.append(message.partNumber)
        sb.append(" ")
        sb.append(message.getDevicePath())
        sb.append(" ")
        sb.append("(")
        sb.append(message.fileSize)
        sb.append(" bytes)")
    }

    /**
     * Each line starts with the message id, then the XML data type string when present or the
     * message type otherwise; the size appears only for flagged messages, and the status appears
     * in brackets only when present.
     */
    fun appendDeviceMessage(message: DeviceMessage, sb: StringBuilder) {
        sb.append("\n")
        sb.append("  ")
        sb.append(message.messageIdOrDefault)
        if (message.hasDeviceXmlDataType()) {
            sb.append(" ")
            sb.append(message.deviceXmlDataTypeString)
        } else {
            sb.append(" ")
            sb.append(message.messageType)
        }
        if (message.hasPrimaryText()) {
            sb.append(" ")
            sb.append(message.primaryText)
        }
        if (message.hasDeviceXmlText()) {
            sb.append(" ")
            sb.append(message.payloadName)
        }
        // Size
        if (message.isFlagged) {
            sb.append(" ")
            sb.append("(")
            sb.append(message.longValue)
            sb.append(" bytes)")
        }
        if (message.hasStatus()) {
            sb.append(" ")
            sb.append("[")
            sb.append(message.messageStatus)
            sb.append("]")
        }
    }
    fun logDeviceMessages(
        logger: Logging.Logger,
        messages: List<DeviceMessage>?,
        aTitle: String,
        device: DeviceInfo
    ) {
        var count = 0
        // Counts the messages whose type name is SOFTWARE_UPDATE; a null list gives 0.
        if (!messages.isNullOrEmpty()) {
            for (item: DeviceMessage in messages) {
                if (item.messageType?.name == SOFTWARE_UPDATE_TYPE) {
                    count++
                }
            }

        }

        // More than five software updates are summarized instead of listed
        val text =
            ((messages ?: emptyList()).filterNot {
                // Keeps every message while the count is five or less; above five, software update
                // messages are dropped. For example, 10 messages with 7 software updates list 3
                // lines and end with "SOFTWARE_UPDATE 7 files"; if all 10 were updates, the header
                // shows " No items" before that summary.
                !(count <= 5 || it.messageType?.name != SOFTWARE_UPDATE_TYPE)
            }).let {
                appendItems(it, aTitle, device) { item: DeviceMessage, res: StringBuilder ->
                    appendDeviceMessage(
                        item,
                        res
                    )
                }.let {
                    if (count > 5) {
                        it.append("\n", "  ***********", " ", SOFTWARE_UPDATE_TYPE).append(" ").append(count).append(" files")
                    } else {
                        it
                    }
                }
            }.toString()
        logger.info(text)
    }

    fun logFirmwareUpdates(
        logger: Logging.Logger,
        updateList: List<FirmwareUpdate>?,
        aTitle: String,
        device: DeviceInfo
    ) {
        // A null or empty update list logs the header followed by " No items".
        logger.info(
            appendItems(
                updateList,
                aTitle,
                device
            ) { item: FirmwareUpdate, res: StringBuilder -> appendFirmwareUpdate(item, res) }.toString()
        )
    }

}
