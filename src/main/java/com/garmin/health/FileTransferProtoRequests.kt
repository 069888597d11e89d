/*
 * Builds file-access protocol requests for a connected device, sends them through the shared
 * messenger and turns the replies into results or exceptions. Reads and writes open a transfer and
 * return its handle, transport and optional compression window. Priority updates and cancels then
 * refer to that handle. Listing follows a session id across as many replies as the device sends.
 * Delete and flag changes act on items by UUID. Almost every call goes through one send helper
 * that wraps transport failures and a missing service. Listing sends directly so that each error
 * can carry the files already collected.
 */
package com.garmin.health

import com.garmin.proto.fileaccess.GDIFileAccessUtil
import com.garmin.proto.generated.GDIFileAccess.CancelTransferRequest
import com.garmin.proto.generated.GDIFileAccess.CancelTransferResponse
import com.garmin.proto.generated.GDIFileAccess.DataType
import com.garmin.proto.generated.GDIFileAccess.DeleteItemRequest
import com.garmin.proto.generated.GDIFileAccess.DeleteItemResponse
import com.garmin.proto.generated.GDIFileAccess.ItemAccessResult
import com.garmin.proto.generated.GDIFileAccess.ItemListRequest
import com.garmin.proto.generated.GDIFileAccess.ItemListResponse
import com.garmin.proto.generated.GDIFileAccess.ItemReference
import com.garmin.proto.generated.GDIFileAccess.ModifyFlagsRequest
import com.garmin.proto.generated.GDIFileAccess.ModifyFlagsResponse
import com.garmin.proto.generated.GDIFileAccess.PriorityUpdateRequest
import com.garmin.proto.generated.GDIFileAccess.PriorityUpdateResponse
import com.garmin.proto.generated.GDIFileAccess.PullItemDataRequest
import com.garmin.proto.generated.GDIFileAccess.PushItemDataRequest
import com.garmin.proto.generated.GDIFileAccess.Service
import com.garmin.proto.generated.GDIFileAccess.TransferDirection
import com.garmin.proto.generated.GDIFileAccess.TransportProtocol
import java.util.UUID
import com.garmin.health.Logging.Logger

/**
 * Holds no state of its own between calls. Each public method is one request and reply exchange on
 * the messenger, except listFiles, which may loop.
 */
internal class FileTransferProtoRequests(
    private val messenger: DeviceMessenger,
    private val logger: Logger,
) {
  suspend fun writeSoftwareUpdate(
      uuid: UUID,
      softwareUpdatePath: String?,
      priority: Int,
      itemSize: Long,
      supportedTransports: Collection<Int>,
      compressionRequested: Boolean,
  ): TransferItemResponse {
    val dataType =
        DataType.newBuilder()
            .setFormat(DataType.Format.SOFTWARE_UPDATE)
            .apply { softwareUpdatePath?.let { setSoftwareUpdatePath(it) } }
    return pushItemData(
        uuid,
        dataType,
        priority,
        itemSize,
        supportedTransports,
        compressionRequested,
    )
  }

  /**
   * The string picks the format, and the exact matches are tested before the prefix.
   * "CounterByteTest" becomes the special counter case. A value like "AD_HOC_X" is sent as
   * DATA_XFER without the string. Any other value, such as "X", is sent as a GDXML_DATA_TYPE
   * string. "GDXml" must be rejected here, or the else branch would send it.
   */
  suspend fun writeItem(
      uuid: UUID,
      dataType: String,
      priority: Int,
      itemSize: Long,
      supportedTransports: Collection<Int>,
      compressionRequested: Boolean,
  ): TransferItemResponse {
    val dataTypeBuilder =
        when {
          dataType == "CounterByteTest" ->
              DataType.newBuilder()
                  .setFormat(DataType.Format.SPECIAL_CASE)
                  .setSpecialCase(DataType.SpecialCase.COUNTER_BYTE_TEST)
          dataType == "GDXml" -> throw DeviceException("Write Garmin Device XML not supported")
          dataType.startsWith("AD_HOC_") ->
              DataType.newBuilder().setFormat(DataType.Format.DATA_XFER)
          else ->
              DataType.newBuilder()
                  .setFormat(DataType.Format.GDXML_DATA_TYPE)
                  .setGdxmlString(dataType)
        }
    return pushItemData(
        uuid,
        dataTypeBuilder,
        priority,
        itemSize,
        supportedTransports,
        compressionRequested,
    )
  }

  /**
   * Opens a pull transfer. Only the counter-byte test id gets a data type and size. Every
   * other item is identified by its uid alone, with the offset telling the device where to start.
   * The response offset is always null for reads, unlike writes.
   */
  suspend fun readItem(
      uuid: UUID,
      priority: Int,
      itemSize: Long?,
      fileOffset: Long,
      supportedTransports: Collection<Int>,
      compressionRequested: Boolean,
  ): TransferItemResponse {
    val builder = ItemReference.newBuilder().setUid(uuid.toProtoUuid())
    if (uuid == FileTransferManager.SECOND_UUID) {
      builder.setDataType(
          DataType.newBuilder()
              .setFormat(DataType.Format.SPECIAL_CASE)
              .setSpecialCase(DataType.SpecialCase.COUNTER_BYTE_TEST)
              .build())
      // A null size only logs an error; the request still goes out without a size.
      if (itemSize != null) {
        if (itemSize != FileTransferManager.SENTINEL_VALUE) { // -123 marks a size that is not sent to the device
          builder.setDataSize(itemSize)
        } else {
          logger.debug("Skipped setting the dataSize for COUNTER_BYTE_TEST special case.")
        }
      } else logger.error("File size for read request not set.")
    }

    val pullBuilder =
        PullItemDataRequest.newBuilder()
            .setPriority(priority)
            .setItem(builder)
            .addAllSupportedTransports(supportedTransports.toTransportProtocols())
            .setOffset(fileOffset)

    // Requesting compression only proposes the default window. The device may reply with none, and
    // the transfer then runs uncompressed.
    if (compressionRequested) {
      pullBuilder.requestedCompressionWindow = DEFAULT_COMPRESSION_WINDOW
    }

    val request = Service.newBuilder().setPullItemRequest(pullBuilder)
    var response = sendRequest(request, "Read")
    if (!response.hasPullItemResponse()) {
      throw DeviceException("Read failed: Response is missing pull item response")
    }
    val pullItemResponse = response.pullItemResponse
    if (!pullItemResponse.hasResult()) {
      throw DeviceException("Read failed: Pull item response is missing result")
    }
    // Collects the same details as the log line, without its prefix, so that checkResult can
    // append them to its exception message. For example, path "a" and code 5 give "path a, code 5,
    // ".
    var additionalErrorDetails = ""
    if (pullItemResponse.hasFilePath() ||
        pullItemResponse.hasErrorCode() ||
        pullItemResponse.hasErrorSource()) {
      val sb = StringBuilder("Device read error details: ")
      if (pullItemResponse.hasFilePath()) {
        val info = "path ${pullItemResponse.filePath}, "
        sb.append(info)
        additionalErrorDetails += info
      }
      if (pullItemResponse.hasErrorCode()) {
        val info = "code ${pullItemResponse.errorCode}, "
        sb.append(info)
        additionalErrorDetails += info
      }
      if (pullItemResponse.hasErrorSource()) {
        val info = "source ${pullItemResponse.errorSource}, "
        sb.append(info)
        additionalErrorDetails += info
      }
      logger.error(sb.toString())
    }
    // A data-type error that has both detail fields throws here with those details. Without both,
    // the same result reaches checkResult and gets its generic data-type message instead.
    if (pullItemResponse.result == ItemAccessResult.DATA_TYPE_ERROR &&
        pullItemResponse.hasDataSpecificErrorSource() &&
        pullItemResponse.hasDataSpecificErrorCode()) {
      throw DeviceDataException(
          source = pullItemResponse.dataSpecificErrorSource,
          code = pullItemResponse.dataSpecificErrorCode,
          msgPrefix = "Read failed: ",
      )
    }
    // Runs before the field checks, so a failed result reports the device's reason rather than a
    // missing transport or handle.
    checkResult(pullItemResponse.result, "Read", additionalErrorDetails)
    if (!pullItemResponse.hasTransport() || !pullItemResponse.hasTransferHandle()) {
      // When both fields are absent, only "transport" is named.
      val missingField =
          if (!pullItemResponse.hasTransport()) {
            "transport"
          } else {
            "handle"
          }
      throw DeviceException("Read failed: Pull item response missing $missingField")
    }

    var resultCompressionWindow: Int? = null
    if (pullItemResponse.hasCompressionWindow()) {
      val compressionWindow = pullItemResponse.compressionWindow
      // The window is accepted only when compression was requested and the value lies in the
      // accepted range. A returned 12 after a request is passed on. A returned 8, or any window
      // when none was requested, throws compressionFailed.
      if (!isCompressionWindow(compressionWindow) || !compressionRequested) {
        throw TransferStatusException.compressionFailed("Device has invalid pull compression window $compressionWindow")
      }
      logger.warn("Device pull compression window: $compressionWindow")
      resultCompressionWindow = compressionWindow
    }

    val transferItemResponse =
        TransferItemResponse(
            pullItemResponse.transferHandle,
            pullItemResponse.transport.number,
            null,
            resultCompressionWindow,
        )
    return transferItemResponse
  }

  /**
   * Shared by both write paths, which differ only in the DataType builder they pass. Unlike a
   * pull, the data size is always sent.
   */
  private suspend fun pushItemData(
      uuid: UUID,
      dataTypeBuilder: DataType.Builder,
      priority: Int,
      itemSize: Long,
      supportedTransports: Collection<Int>,
      compressionRequested: Boolean,
  ): TransferItemResponse {
    val itemBuilder =
        ItemReference.newBuilder()
            .setDataType(dataTypeBuilder)
            .setDataSize(itemSize)
            .setUid(uuid.toProtoUuid())
    val pushBuilder =
        PushItemDataRequest.newBuilder()
            .setItem(itemBuilder)
            .setPriority(priority)
            .addAllSupportedTransports(supportedTransports.toTransportProtocols())
    // The push side follows the same compression rule as readItem.
    if (compressionRequested) {
      pushBuilder.requestedCompressionWindow = DEFAULT_COMPRESSION_WINDOW
    }
    val request = Service.newBuilder().setPushItemRequest(pushBuilder)
    val response = sendRequest(request, "Write")
    if (!response.hasPushItemResponse()) {
      throw DeviceException("Write failed: Response is missing push item response")
    }
    val pushItemResponse = response.pushItemResponse
    if (!pushItemResponse.hasResult()) {
      throw DeviceException("Write failed: Push item response is missing result")
    }
    var additionalErrorDetails = ""
    if (pushItemResponse.hasFilePath() ||
        pushItemResponse.hasErrorCode() ||
        pushItemResponse.hasErrorSource()) {
      val sb = StringBuilder("Device write error details: ")
      if (pushItemResponse.hasFilePath()) {
        val info = "path ${pushItemResponse.filePath}, "
        sb.append(info)
        additionalErrorDetails += info
      }
      if (pushItemResponse.hasErrorCode()) {
        val info = "code ${pushItemResponse.errorCode}, "
        sb.append(info)
        additionalErrorDetails += info
      }
      if (pushItemResponse.hasErrorSource()) {
        val info = "source ${pushItemResponse.errorSource}, "
        sb.append(info)
        additionalErrorDetails += info
      }
      logger.error(sb.toString())
    }
    // Mirrors readItem: data-type details take precedence over the generic result check.
    if (pushItemResponse.result == ItemAccessResult.DATA_TYPE_ERROR &&
        pushItemResponse.hasDataSpecificErrorSource() &&
        pushItemResponse.hasDataSpecificErrorCode()) {
      val source = pushItemResponse.dataSpecificErrorSource
      val code = pushItemResponse.dataSpecificErrorCode
      throw DeviceDataException(source, code, "Write failed: ")
    }
    checkResult(pushItemResponse.result, "Write", additionalErrorDetails)
    // All three fields must be present, and the offset is required only for pushes. One message
    // covers any missing field.
    if (!pushItemResponse.hasTransport() ||
        !pushItemResponse.hasTransferHandle() ||
        !pushItemResponse.hasOffset()) {
      throw DeviceException("Write failed: Push item response has missing fields")
    }

    // The window is checked exactly as on the pull side, so an unrequested or out-of-range window
    // aborts the write.
    var resultCompressionWindow: Int? = null
    if (pushItemResponse.hasCompressionWindow()) {
      val compressionWindow = pushItemResponse.compressionWindow
      if (!isCompressionWindow(compressionWindow) || !compressionRequested) {
        throw TransferStatusException.compressionFailed("Device has invalid push compression window $compressionWindow")
      }
      logger.warn("Device push compression window: $compressionWindow")
      resultCompressionWindow = compressionWindow
    }

    val transferItemResponse =
        TransferItemResponse(
            pushItemResponse.transferHandle,
            pushItemResponse.transport.number,
            pushItemResponse.offset,
            resultCompressionWindow,
        )

    return transferItemResponse
  }

  /**
   * transferId is the handle returned by a read or write. A missing response is a DeviceException,
   * while a missing or non-success status is a StatusException.
   */
  suspend fun updatePriority(transferId: Int, priority: Int) {
    val request =
        PriorityUpdateRequest.newBuilder().setTransferHandle(transferId).setNewPriority(priority)
    val smartRequest = Service.newBuilder().setPriorityUpdateRequest(request)
    val response = sendRequest(smartRequest, "Priority update")
    if (!response.hasPriorityUpdateResponse()) {
      throw DeviceException(
          "Priority update failed: Response is missing priority update response",
      )
    } else if (!response.priorityUpdateResponse.hasStatus()) {
      throw StatusException("Priority update failed: no status")
    }
    val priorityUpdateResponse = response.priorityUpdateResponse
    if (priorityUpdateResponse.status != PriorityUpdateResponse.Status.SUCCESS) {
      throw StatusException(priorityUpdateResponse.status)
    }
  }

  /**
   * Pages through the device's item list until a reply carries no session id. The filter goes only
   * into the first request; later requests carry just the session id. Each failure throws
   * ItemListException with the files gathered so far. The transaction id comes from the last reply
   * only.
   */
  suspend fun listFiles(filter: FilterOptions?): ListFilesResult {
    val dataTypes = mutableListOf<FileInfo>() // files parsed so far
    var nextTransactionId: Int? = null
    // Created once and passed to toItemReference for every page, so entries added while parsing earlier
    // pages are still present for later ones.
    val flagTypesMap = mutableMapOf<Int, String>()
    var lastListSessionId: Int? = null
    dataTypesLoop@ while (true) {
      val listBuilder = ItemListRequest.newBuilder()
      if (lastListSessionId != null) {
        listBuilder.sessionId = lastListSessionId
      } else {
        if (filter != null) {
          // Transaction id, excluded and requested flags, and data types are all optional; an
          // absent filter sends an empty first request.
          filter.transactionId?.let { listBuilder.transactionId = it.toInt() }
          for (uuid in filter.excludedFlags) {
            listBuilder.addExcludeAllFlags(uuid.toProtoUuid())
          }
          for (uuid in filter.requestedFlags) {
            listBuilder.addGetFlags(uuid.toProtoUuid())
          }
          val dataTypesFilter = filter.dataTypes
          if (dataTypesFilter != null) {
            for (dataType in dataTypesFilter) {
              listBuilder.addIncludedDataTypes(dataType.toProtoDataType())
            }
          }
        }
      }
      val smartRequest =
          GDIFileAccessUtil.createSmart(Service.newBuilder().setItemListRequest(listBuilder))

      // Sends directly instead of through sendRequest, so that failures become ItemListException
      // and keep the partial list.
      val smart =
          try {
            messenger.sendRequest(smartRequest)
          } catch (e: Exception) {
            throw ItemListException(dataTypes, "Failed to send item list request", e)
          }

      val response =
          GDIFileAccessUtil.getService(smart)
              ?: throw ItemListException(
                  dataTypes,
                  "Item list response missing file access service",
              )

      if (!response.hasItemListResponse()) {
        throw ItemListException(dataTypes, "Missing item list response")
      }
      val listResponse = response.itemListResponse
      if (!listResponse.hasStatus()) {
        throw ItemListException(dataTypes, "Missing item list status")
      }
      val status = listResponse.status
      // The malformed data type is only logged; the exception message carries just the status and
      // error code.
      if (status != ItemListResponse.Status.SUCCESS) {
        val errorCode = if (listResponse.hasErrorCode()) listResponse.errorCode else null
        if (listResponse.hasMalformedDataType()) {
          logger.error("Invalid dataType in itemList filter: ${listResponse.malformedDataType}")
        }
        throw ItemListException(
            dataTypes,
            "Item list request failed: status=$status, errorCode=$errorCode",
            status = status,
        )
      }
      // Items for which toItemReference returns null are dropped without notice.
      for (item in listResponse.itemsList) {
        val fileInfo = item.toItemReference(flagTypesMap, filter?.requestedFlags)
        if (fileInfo != null) {
          dataTypes += fileInfo
        }
      }

      // Suppose page one returns session id 7: the next request sends sessionId=7. If page two has
      // no session id, the loop stops.
      lastListSessionId = if (listResponse.hasSessionId()) listResponse.sessionId else null
      nextTransactionId =
          if (listResponse.hasNextTransactionId()) listResponse.nextTransactionId else null

      if (lastListSessionId == null) {
        break@dataTypesLoop
      }
    }

    // A listing that succeeded on every page still fails if the final reply lacks a next
    // transaction id; the collected files are then returned only inside the exception.
    if (nextTransactionId == null) {
      throw ItemListException(dataTypes, "Transaction ID missing from item list response")
    }

    // Sorted by creation id through ItemComparator, not in the order the device sent.
    return ListFilesResult(dataTypes.sortedWith(ItemComparator()), nextTransactionId!!)
  }

  /**
   * The direction tells the device whether the uid names a pushed or a pulled item. A missing item
   * only logs a warning, so deleting the same item twice does not throw. Every other non-success
   * result throws.
   */
  private suspend fun deleteItem(uuid: UUID, direction: TransferDirection) {
    logger.info("Deleting item $uuid")
    val request = DeleteItemRequest.newBuilder().setUid(uuid.toProtoUuid()).setDirection(direction)
    val smartRequest = Service.newBuilder().setDeleteItemRequest(request)
    val response = sendRequest(smartRequest, "Delete item")
    if (!response.hasDeleteItemResponse()) {
      throw DeviceException("Delete item failed: response is missing delete item response")
    }
    val deleteItemResponse = response.deleteItemResponse
    if (!deleteItemResponse.hasResult()) {
      throw DeviceException("Delete item failed: Missing result")
    }
    when (deleteItemResponse.result) {
      DeleteItemResponse.Result.SUCCESS -> {
        logger.info("Delete succeeded for item $uuid")
      }
      DeleteItemResponse.Result.ITEM_DOES_NOT_EXIST -> {
        logger.warn("Delete request did not complete: item $uuid does not exist")
      }
      DeleteItemResponse.Result.ITEM_CANNOT_BE_DELETED -> {
        logger.error("Delete failed: Item $uuid cannot be deleted")
        throw DeviceException("Delete failed: Item cannot be deleted")
      }
      DeleteItemResponse.Result.TRANSFER_IN_PROGRESS -> {
        logger.error("Delete failed: Item $uuid is transferring in another app")
        throw DeviceException("Delete failed: Item is transferring in another app")
      }
      DeleteItemResponse.Result.DELETE_FAILED -> {
        // The error code and source are only logged; the thrown exception carries neither.
        val errorCode = if (deleteItemResponse.hasErrorCode())
          deleteItemResponse.errorCode else null

        val errorSource = if (deleteItemResponse.hasErrorSource())
          deleteItemResponse.errorSource else null

        logger.error("Delete failed for item at source=$errorSource, code=$errorCode")

        throw DeviceException("Delete failed")
      }
      DeleteItemResponse.Result.INVALID_PARAMS,
      DeleteItemResponse.Result.OPERATION_NOT_SUPPORTED -> {
        logger.error("Delete failed: ${deleteItemResponse.result.name}")
        throw DeviceException("Delete failed: ${deleteItemResponse.result.name}")
      }
      // Needed because the generated enum getter is typed as nullable from Kotlin, so the when
      // must cover null to be exhaustive.
      null -> {
        logger.error("Delete failed: Null result")
        throw DeviceException("Delete item failed: Null result")
      }
    }
  }

  /**
   * sessionId is the transfer handle from a read or write, and the uuid is used only in log lines.
   * An unknown transfer is treated as already finished and only warned about.
   */
  suspend fun cancelItem(uuid: UUID, sessionId: Int) {
    logger.info("Cancelling item $uuid - $sessionId")
    val request =
        CancelTransferRequest.newBuilder()
            .setTransferHandle(sessionId)
    val smartRequest = Service.newBuilder().setCancelTransferRequest(request)
    val response = sendRequest(smartRequest, "Cancel item")
    if (!response.hasCancelTransferResponse()) {
      throw DeviceException("Cancel item failed: response is missing cancel item response")
    }
    val deleteItemResponse = response.cancelTransferResponse
    if (!deleteItemResponse.hasStatus()) {
      throw DeviceException("Cancel item failed: Missing result status")
    }
    when (deleteItemResponse.status) {
      CancelTransferResponse.Status.SUCCESS -> {
        logger.info("Cancel succeeded for item $uuid")
      }
      CancelTransferResponse.Status.UNKNOWN_TRANSFER -> {
        logger.warn("Cancel request did not complete: item $uuid does not exist")
      }
      null -> {
        throw DeviceException("Cancel item failed: Null result")
      }
    }
  }

  suspend fun addFlags(uuid: UUID, flags: Collection<UUID>) {
    modifyFlags(uuid, flags, emptyList())
  }

  suspend fun removeFlags(uuid: UUID, flags: Collection<UUID>) {
    modifyFlags(uuid, emptyList(), flags)
  }

  suspend fun deletePushedItem(uuid: UUID) {
    deleteItem(uuid, TransferDirection.PUSH)
  }

  suspend fun deletePulledItem(uuid: UUID) {
    deleteItem(uuid, TransferDirection.PULL)
  }

  /**
   * Shared by addFlags and removeFlags, each of which passes one empty list. When both lists are
   * empty, nothing is sent and the call returns normally.
   */
  private suspend fun modifyFlags(uuid: UUID, newFlags: Collection<UUID>, flagsToRemove: Collection<UUID>) {
    if (newFlags.isEmpty() && flagsToRemove.isEmpty()) {
      logger.debug("Skipping modify request. No flags were provided")
      return
    }
    val modifyFlagsRequest = ModifyFlagsRequest.newBuilder()
    modifyFlagsRequest.setUid(uuid.toProtoUuid())
    newFlags.forEach { modifyFlagsRequest.addSetFlags(it.toProtoUuid()) }
    flagsToRemove.forEach { modifyFlagsRequest.addClearFlags(it.toProtoUuid()) }
    val smartRequest = Service.newBuilder().setModifyFlagsRequest(modifyFlagsRequest)
    val response = sendRequest(smartRequest, "Modify files")
    if (!response.hasModifyFlagsResponse()) {
      throw DeviceException(
          "Modify flags failed: Response is missing modify flags response",
      )
    }
    val modifyFlagsResponse = response.modifyFlagsResponse
    if (!modifyFlagsResponse.hasStatus()) {
      throw DeviceException(
          "Modify flags failed: Response is missing modify flags status",
      )
    }

    // Only SUCCESS returns; every other status throws DeviceException with a status-specific
    // message.
    when (modifyFlagsResponse.status) {
      ModifyFlagsResponse.Status.SUCCESS -> return
      ModifyFlagsResponse.Status.FAIL_FLAGS_NOT_PROVIDED -> {
        throw DeviceException("Modify flags failed: no flags provided")
      }
      ModifyFlagsResponse.Status.FAIL_ITEM_NOT_FOUND -> {
        throw DeviceException("Modify flags failed: Item not found")
      }
      ModifyFlagsResponse.Status.FAIL_ITEM_NOT_PROVIDED -> {
        throw DeviceException("Modify flags failed: No uid was provided")
      }
      ModifyFlagsResponse.Status.FAIL_MAX_FLAGS_REACHED -> {
        throw DeviceException("Modify flags failed: Maximum flag count has been reached")
      }
      ModifyFlagsResponse.Status.FAIL_OTHER -> {
        // The source and code go into the message, and are logged, only when both are present;
        // otherwise the message is generic.
        val errorMessage =
            if (modifyFlagsResponse.hasErrorCode() && modifyFlagsResponse.hasErrorSource()) {
              val message =
                  "Modify flags failed: source=${modifyFlagsResponse.errorSource}, code=${modifyFlagsResponse.errorCode}"
              logger.error(message)
              message
            } else {
              "Modify flags failed"
            }
        throw DeviceException(errorMessage)
      }
      null -> {
        throw DeviceException("Modify flags failed: Null status")
      }
    }
  }

  /**
   * Used by every request except the item list. It wraps failures in building or sending as
   * DeviceException, prefixed with the action name and keeping the cause. A reply without a
   * file-access service also throws, so callers receive a non-null Service and check only their
   * own response field.
   */
  private suspend fun sendRequest(serviceBuilder: Service.Builder, action: String): Service {
    val smart =
        try {
          val smartRequest = GDIFileAccessUtil.createSmart(serviceBuilder)
          messenger.sendRequest(smartRequest)
        } catch (e: Exception) {
          throw DeviceException("$action failed: Failed to send proto request: ${e.message}",
              e)
        }
    GDIFileAccessUtil.getService(smart)?.let {
      return it
    } ?: throw DeviceException("$action failed: Response is missing file access service")
  }

  /**
   * Despite its name, errorCode carries the detail string built by the caller, which may be empty,
   * and is appended to every message. SUCCESS returns; every other value, including ones not
   * listed, throws ItemAccessException carrying the raw result.
   */
  fun checkResult(result: ItemAccessResult, action: String, errorCode: String) {
    val msg = "$action failed: "
    when (result) {
      ItemAccessResult.SUCCESS -> {
        return
      }
      ItemAccessResult.ITEM_TYPE_NOT_SUPPORTED -> {
        throw ItemAccessException(result, "${msg}Data type is not supported $errorCode")
      }
      ItemAccessResult.NO_SUPPORTED_TRANSPORT -> {
        throw ItemAccessException(result, "${msg}No supported transports in common $errorCode")
      }
      ItemAccessResult.NO_AVAILABLE_RESOURCES -> {
        throw ItemAccessException(result, "${msg}Insufficient resources on device $errorCode")
      }
      ItemAccessResult.INVALID_PARAMS -> {
        throw ItemAccessException(result, "${msg}Device failed to process params $errorCode")
      }
      ItemAccessResult.INTERNAL_ERROR -> {
        throw ItemAccessException(result, "${msg}Device internal error $errorCode")
      }
      ItemAccessResult.INVALID_OFFSET -> {
        throw ItemAccessException(result, "${msg}Provided offset is invalid $errorCode")
      }
      ItemAccessResult.AMBIGUOUS_DATA_TYPE -> {
        throw ItemAccessException(result,
            "${msg}Ambiguous data type. Likely missing dataType gdxml_file_identifier $errorCode")
      }
      ItemAccessResult.UNKNOWN_ITEM -> {
        throw ItemAccessException(result, "${msg}Provided id doesn't exist $errorCode")
      }
      ItemAccessResult.NO_SPACE -> {
        throw ItemAccessException(result, "${msg}Not enough space on device $errorCode")
      }
      ItemAccessResult.DATA_TYPE_ERROR -> {
        throw ItemAccessException(result,
            "${msg}Data type error without data type error details $errorCode")
      }
      ItemAccessResult.CONFLICTING_PUSH_REQUEST -> {
        throw ItemAccessException(result,
            "${msg}Another app running push with different priority $errorCode")
      }
      else -> {
        throw ItemAccessException(
            result,
            "${msg}Unknown device internal error $errorCode",
        )
      }
    }
  }

  /**
   * Numbers with no matching TransportProtocol are logged and dropped rather than failing the
   * request. The result can therefore be shorter than the input, or even empty.
   */
  private fun Collection<Int>.toTransportProtocols() =
      map {
            TransportProtocol.forNumber(it)
                .also { protocol -> if (protocol == null) logger.error("Invalid transport protocol: $it") }
          }
          .filterNotNull()

  /**
   * compareValues orders null before any value, so files without a creation id come first; equal
   * ids return 0.
   */
  class ItemComparator : Comparator<FileInfo> {
    override fun compare(a: FileInfo, b: FileInfo): Int {
      return compareValues(a.creationId, b.creationId)
    }
  }


  companion object {
    // Compression windows from 9 to 15 are accepted; 15 is requested
    const val MIN_COMPRESSION_WINDOW: Int = 9
    const val DEFAULT_COMPRESSION_WINDOW: Int = 15
    /**
     * IntRange includes both ends, so a window is valid only from the minimum up to and including
     * the default.
     */
    internal fun isCompressionWindow(it: Int) = IntRange(MIN_COMPRESSION_WINDOW, 15).contains(it)
  }
}
