/*
 * Dispatches incoming command packets to WiFiConfigManager operations and converts between packet
 * payloads and the manager's data types. handleCommand runs on the manager's coroutine scope. It
 * decodes the payload with a command-specific Command decoder, calls the matching manager method,
 * and wraps the encoded result in the paired response type with status 430. All decoders read
 * fields one after another from a single big-endian ByteBuffer, so any helpers that share a buffer
 * must be called in the order the fields were written. Encoders size their buffer up front from
 * the encoded strings plus Int-sized slots, then fill it in the same field order.
 */
@file:JvmName("WifiCommandCodec")

package com.garmin.health

import com.google.common.util.concurrent.ListenableFuture
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.guava.future

internal fun WiFiConfigManager.handleCommand(command: Command): ListenableFuture<Command> {
    // The returned ListenableFuture completes with the reply packet once the coroutine finishes,
    // so a caller from Java or Guava can wait on it without using coroutines.
    return getScope().future {
        // Status is checked before the type. A command with status 431 is answered with
        // BAD_REQUEST that echoes the command, while 430 or lower goes on to dispatch.
        if (command.version > 430) {
            return@future Command(WorkerCommand.BAD_REQUEST, 430, encodeBadCommand(command))
        }
        // The try covers both payload decoding and the manager call. A payload that is too short
        // makes ByteBuffer throw, and that is also turned into an ERROR reply rather than failing
        // the future.
        try {
            when (command.commandType) {
                WorkerCommand.WC_SCAN -> Command(
                    WorkerCommand.WR_SCAN,
                    430,
                    encodeAccessPoints(scanAccessPoints(command.decodeStringValue()))
                )

                WorkerCommand.WC_CONNECT -> {
                    // The three parts come from one buffer in this order: leading string, access
                    // point fields, then the label.
                    val (macAddress, accessPoint, connectionInfo) = command.decodeApBundle()
                    Command(
                        WorkerCommand.WR_CONNECT,
                        430,
                        encodeKnownNetwork(connectToNetwork(macAddress, accessPoint, connectionInfo))
                    )
                }

                WorkerCommand.WC_DISCONNECT -> {
                    val (macAddress, knownNetwork) = command.decodeNetworkRequest()
                    Command(
                        WorkerCommand.WR_DISCONNECT,
                        430,
                        encodeBoolean(disconnectFromNetwork(macAddress, knownNetwork))
                    )
                }

                WorkerCommand.WC_RETRIEVE -> {
                    val macAddress = command.decodeSingleString()
                    Command(
                        WorkerCommand.WR_RETRIEVE,
                        430,
                        encodeKnownNetworks(retrieveConnectedNetworks(macAddress))
                    )
                }

                WorkerCommand.WC_SETC -> {
                    val (macAddress, connectedSinceTime, wifiConfig) = command.decodeConfigRequest()
                    Command(
                        WorkerCommand.WR_SETC,
                        430,
                        encodeWifiConfigPayload(
                            updateHsaWifiConfigs(
                                macAddress,
                                connectedSinceTime,
                                wifiConfig
                            )
                        )
                    )
                }

                WorkerCommand.WC_QUERYC -> {
                    val (macAddress, connectedSinceTime) = command.decodeNameAndLong()
                    Command(
                        WorkerCommand.WR_QUERYC,
                        430,
                        encodeWifiConfig(
                            queryHsaWifiConfigs(
                                macAddress,
                                connectedSinceTime
                            )
                        )
                    )
                }

                WorkerCommand.WC_WSUPPORT -> {
                    val (macAddress, connectedSinceTime) = command.decodeNameAndLong()
                    Command(
                        WorkerCommand.WR_WSUPPORT,
                        430,
                        encodeBoolean(checkWifiTransferSupport(macAddress, connectedSinceTime))
                    )
                }

                WorkerCommand.WC_SYNC -> {
                    val (macAddress, connectedSinceTime) = command.decodeNameAndLong()
                    Command(
                        WorkerCommand.WR_SYNC,
                        430,
                        encodeBoolean(triggerHsaWifiSync(macAddress, connectedSinceTime))
                    )
                }

                WorkerCommand.WC_SETSYNC_CFG -> {
                    // The third value may be null when the flag int is neither 0 nor 1, and it is
                    // passed on to configureHsaOverBleSync as is.
                    val (macAddress, connectedSinceTime, enabled) = command.decodeSyncRequest()
                    Command(
                        WorkerCommand.WR_SETSYNC_CFG,
                        430,
                        encodeBoolean(
                            configureHsaOverBleSync(
                                macAddress,
                                connectedSinceTime,
                                enabled
                            )
                        )
                    )
                }

                else -> Command(WorkerCommand.BAD_REQUEST, 430, encodeBadCommand(command))
            }
        } catch (error: Throwable) {
            // Every failure gets the same status 430 as a success. Only the ERROR type and the
            // encoded message tell them apart.
            Command(WorkerCommand.ERROR, 430, encodeError(error))
        }
    }
}

/**
 * Reads three strings and then a big-endian int from the current buffer position, leaving the
 * position just after the rssi. That matches one entry written by encodeAccessPoints.
 */
fun decodeAccessPoint(buffer: ByteBuffer): AccessPointInfo {
    return AccessPointInfo(
        macAddress = buffer.readString(),
        ssid = buffer.readString(),
        securityType = buffer.readString(),
        signalStrength = buffer.int
    )
}

/**
 * Reads the five strings in the same order that encodeKnownNetworks writes each entry. No count
 * int is read here.
 */
fun decodeKnownNetwork(buffer: ByteBuffer): ConnectedNetwork {
    return ConnectedNetwork(
        bleDeviceAddress = buffer.readString(),
        accessPointAddress = buffer.readString(),
        securityType = buffer.readString(),
        accessPointSsid = buffer.readString(),
        status = buffer.readString()
    )
}

fun decodeLabel(buffer: ByteBuffer): NetworkConnectionInfo {
    return NetworkConnectionInfo(password = buffer.readString())
}

/**
 * Reading starts at the enabled int, where exactly 1 means true. No leading presence int is
 * consumed, unlike the output of encodeWifiConfig.
 */
fun decodeWifiConfig(buffer: ByteBuffer): WifiConfig {
    return WifiConfig(
        enabled = buffer.int == 1,
        url = buffer.readString(),
        username = buffer.readString(),
        password = buffer.readString(),
        // A trailing int follows the frequency and is skipped
        syncFrequency = buffer.int.also { buffer.int }
    )
}

/**
 * Same decoding as decodeSingleString: one string from the start of the payload, with any
 * remaining bytes ignored.
 */
internal fun Command.decodeStringValue(): String {
    return ByteBuffer.wrap(payload).readString()
}

internal fun Command.decodeSingleString(): String {
    return ByteBuffer.wrap(payload).readString()
}

/**
 * The first string is read before the buffer is handed to decodeAccessPoint and then decodeLabel.
 * Each helper continues from where the previous one stopped.
 */
internal fun Command.decodeApBundle(): Triple<String, AccessPointInfo, NetworkConnectionInfo> {
    val buffer = ByteBuffer.wrap(payload)
    return Triple(
        buffer.readString(),
        decodeAccessPoint(buffer),
        decodeLabel(buffer)
    )
}

internal fun Command.decodeNetworkRequest(): Pair<String, ConnectedNetwork> {
    val buffer = ByteBuffer.wrap(payload)
    return buffer.readString() to decodeKnownNetwork(buffer)
}

/**
 * Expects a string followed by an 8-byte big-endian long. Fewer bytes after the string cause an
 * underflow exception.
 */
internal fun Command.decodeNameAndLong(): Pair<String, Long> {
    val buffer = ByteBuffer.wrap(payload)
    return buffer.readString() to buffer.long
}

internal fun Command.decodeConfigRequest(): Triple<String, Long, WifiConfig> {
    val buffer = ByteBuffer.wrap(payload)
    return Triple(
        buffer.readString(),
        buffer.long,
        decodeWifiConfig(buffer)
    )
}

internal fun Command.decodeSyncRequest(): Triple<String, Long, Boolean?> {
    val buffer = ByteBuffer.wrap(payload)
    val macAddress = buffer.readString()
    val connectedSinceTime = buffer.long
    // The flag maps as 0 to false and 1 to true. Any other value, such as 2, gives null rather
    // than an exception.
    val flag = when (buffer.int) {
        0 -> false
        1 -> true
        else -> null
    }
    return Triple(macAddress, connectedSinceTime, flag)
}

/**
 * The size is one count int plus, for each entry, three encoded strings and four Int slots. With
 * an empty list the result is just four zero bytes, which is a count of 0.
 */
fun encodeAccessPoints(accessPoints: List<AccessPointInfo>): ByteArray {
    return ByteBuffer.allocate(
        accessPoints.sumOf { accessPoint ->
            accessPoint.macAddress.toByteArray(StandardCharsets.UTF_8).size +
                accessPoint.ssid.toByteArray(StandardCharsets.UTF_8).size +
                accessPoint.securityType.toByteArray(StandardCharsets.UTF_8).size +
                Int.SIZE_BYTES * 4
        } + Int.SIZE_BYTES
    ).apply {
        // The count goes first so a reader knows how many entries follow.
        putInt(accessPoints.size)
        accessPoints.forEach { accessPoint ->
            writeString(accessPoint.macAddress)
            writeString(accessPoint.ssid)
            writeString(accessPoint.securityType)
            putInt(accessPoint.signalStrength)
        }
    }.array()
}

/**
 * The leading 1 makes the output laid out the same as encodeKnownNetworks given a one-element
 * list.
 */
fun encodeKnownNetwork(network: ConnectedNetwork): ByteArray {
    return ByteBuffer.allocate(
        Int.SIZE_BYTES +
            network.bleDeviceAddress.toByteArray(StandardCharsets.UTF_8).size +
            network.accessPointAddress.toByteArray(StandardCharsets.UTF_8).size +
            network.securityType.toByteArray(StandardCharsets.UTF_8).size +
            network.accessPointSsid.toByteArray(StandardCharsets.UTF_8).size +
            network.status.toByteArray(StandardCharsets.UTF_8).size +
            Int.SIZE_BYTES * 5
    ).apply {
        putInt(1)
        writeString(network.bleDeviceAddress)
        writeString(network.accessPointAddress)
        writeString(network.securityType)
        writeString(network.accessPointSsid)
        writeString(network.status)
    }.array()
}

/**
 * Each entry takes five encoded strings plus five Int slots, and one more Int holds the count.
 */
fun encodeKnownNetworks(networks: List<ConnectedNetwork>): ByteArray {
    return ByteBuffer.allocate(
        networks.sumOf { network ->
            network.bleDeviceAddress.toByteArray(StandardCharsets.UTF_8).size +
                network.accessPointAddress.toByteArray(StandardCharsets.UTF_8).size +
                network.securityType.toByteArray(StandardCharsets.UTF_8).size +
                network.accessPointSsid.toByteArray(StandardCharsets.UTF_8).size +
                network.status.toByteArray(StandardCharsets.UTF_8).size +
                Int.SIZE_BYTES * 5
        } + Int.SIZE_BYTES
    ).apply {
        putInt(networks.size)
        networks.forEach { network ->
            writeString(network.bleDeviceAddress)
            writeString(network.accessPointAddress)
            writeString(network.securityType)
            writeString(network.accessPointSsid)
            writeString(network.status)
        }
    }.array()
}

/**
 * A null config is encoded as a single int 0. Otherwise the output starts with int 1, so a reader
 * can check the first int to tell the two cases apart.
 */
fun encodeWifiConfig(config: WifiConfig?): ByteArray {
    if (config == null) {
        return ByteBuffer.allocate(Int.SIZE_BYTES).apply {
            putInt(0)
        }.array()
    }

    // The buffer is larger than the written fields; the unused tail stays zero
    return ByteBuffer.allocate(
        config.url.toByteArray(StandardCharsets.UTF_8).size + 40 +
            config.username.toByteArray(StandardCharsets.UTF_8).size + 32 +
            config.password.toByteArray(StandardCharsets.UTF_8).size + 32 + 8
    ).apply {
        // The field order is presence 1, enabled as 1 or 0, server URL, login, secret, frequency,
        // then a closing 1. decodeWifiConfig skips that closing int when it reads.
        putInt(1)
        putInt(if (config.enabled) 1 else 0)
        writeString(config.url)
        writeString(config.username)
        writeString(config.password.toString())
        putInt(config.syncFrequency)
        putInt(1)
    }.array()
}

/**
 * Takes a non-null config, so the reply always begins with the presence int 1.
 */
fun encodeWifiConfigPayload(config: WifiConfig): ByteArray {
    return encodeWifiConfig(config)
}

/**
 * True becomes the bytes 00 00 00 01 and false becomes four zero bytes.
 */
fun encodeBoolean(value: Boolean): ByteArray {
    return ByteBuffer.allocate(Int.SIZE_BYTES).apply {
        putInt(if (value) 1 else 0)
    }.array()
}

/**
 * The status is written as decimal text, so 431 becomes the string "431".
 */
internal fun encodeBadCommand(badCommand: Command): ByteArray {
    val typeName = badCommand.commandType.name
    val status = badCommand.version.toString()
    val payload = badCommand.payload
    return ByteBuffer.allocate(
        typeName.toByteArray(StandardCharsets.UTF_8).size + Int.SIZE_BYTES +
            status.toByteArray(StandardCharsets.UTF_8).size + Int.SIZE_BYTES +
            payload.size
    ).apply {
        writeString(typeName)
        writeString(status)
        // The original payload is copied raw with no length prefix, so it fills the buffer from
        // here to the end.
        put(payload)
    }.array()
}

/**
 * A null message takes zero bytes in the size and is written as an empty string. Both the size and
 * the write use the same fallback, so they agree.
 */
fun encodeError(error: Throwable): ByteArray {
    val messageBytes = error.message?.let { it.toByteArray(StandardCharsets.UTF_8) }
    return ByteBuffer.allocate(
        (messageBytes?.size ?: 0) + Int.SIZE_BYTES
    ).apply {
        writeString(error.message ?: "")
    }.array()
}

/**
 * Writes the description, then three ints: code, subCode and detail. The size is the encoded
 * description plus four Int slots.
 */
fun encodeResult(result: WifiResult): ByteArray {
    return ByteBuffer.allocate(
        result.description.toByteArray(StandardCharsets.UTF_8).size + Int.SIZE_BYTES * 4
    ).apply {
        writeString(result.description)
        putInt(result.code)
        putInt(result.subCode)
        putInt(result.detail)
    }.array()
}
