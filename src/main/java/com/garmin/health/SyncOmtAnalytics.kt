/*
 * Turns device sync status callbacks into analytics events and submits them for immediate upload.
 * Both listener callbacks hand the work to a new thread, and they only do so when
 * OmtAnalytics.delegate is set at the time of the call. Each path builds unit and sync details
 * from the same SyncStatus and picks a result and optional error details. Both paths then meet in
 * sendAnalyticEvent, which adds client, network and visibility data, serializes the event with
 * Gson and passes it to OmtAnalytics.
 */
package com.garmin.health

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import com.garmin.android.lib.connectdevicesync.DeviceSyncConstants
import com.garmin.android.lib.connectdevicesync.SyncStatus
import com.garmin.android.lib.garminmobileanalytics.dto.ClientInfo
import com.garmin.android.lib.garminmobileanalytics.dto.ErrorInfo
import com.garmin.android.lib.garminmobileanalytics.dto.Event
import com.garmin.android.lib.garminmobileanalytics.dto.NetworkInfo as DtoNetworkInfo
import com.garmin.android.lib.garminmobileanalytics.dto.SyncInfo
import com.garmin.android.lib.garminmobileanalytics.dto.UnitInfo
import com.garmin.android.lib.garminmobileanalytics.dto.VersionInfo
import com.google.gson.Gson
import kotlin.concurrent.thread

internal class SyncOmtAnalytics : AnalyticsListener {

    companion object {
        const val LOG_PREFIX = "SYNC-OMT#"
        private val logger = Logging.LoggerFactory.create("${LOG_PREFIX}AnalyticsCallback")
    }

    /**
     * The chosen syncType value is stored in SyncInfo, which is later sent as a nested JSON string
     * rather than as an object field.
     */
    private fun buildSyncInfo(status: SyncStatus) =
        // Kind 1 is reported as a silent sync
        if (status.kind == 1) {
            SyncInfo(SyncType.SILENT.syncType)
        } else {
            SyncInfo(SyncType.USER_VISIBLE.syncType)
        }

    /**
     * Only a positive sessionId yields real unit details, with total and percent turned into
     * strings; zero or negative gives a placeholder of 0 and empty strings.
     */
    private fun buildUnitInfo(status: SyncStatus) =
        if (status.sessionId > 0) {
            UnitInfo(
                status.sessionId,
                status.deviceKey,
                status.total.toString(),
                status.percent.toString()
            )
        } else {
            UnitInfo(0L, "", "", "")
        }

    override fun onAnalyticEvent(analyticEvent: SyncStatus) {
        // Without a delegate the event is dropped; the delegate is read once here, so the thread
        // uses the same one even if it changes later.
        val delegate = OmtAnalytics.delegate ?: return
        // Each event gets its own thread, so sending never blocks the caller and two events may be
        // sent in either order.
        thread {
            sendSyncFinishedAnalytic(delegate, analyticEvent)
        }
    }

    override fun onAnalyticsStarted(analyticEvent: SyncStatus, bundle: Bundle) {
        val delegate = OmtAnalytics.delegate ?: return
        thread {
            sendOverallSyncFailureAnalytic(
                delegate = delegate,
                analyticEvent = analyticEvent,
                bundle = bundle
            )
        }
    }

    /**
     * Can also be called directly, on the caller's thread. A failure copies step, message, log and
     * summary into ErrorInfo, with nulls replaced by empty strings; a success sends no error
     * details.
     */
    fun sendSyncFinishedAnalytic(delegate: ClientInfoProvider, analyticEvent: SyncStatus) {
        val unitInfo = buildUnitInfo(analyticEvent)
        val syncInfo = buildSyncInfo(analyticEvent)
        var errorInfo: ErrorInfo? = null
        val result: OperationResult = if (analyticEvent.step != null) { // Failure
            errorInfo =
                ErrorInfo(
                    analyticEvent.step ?: "",
                    analyticEvent.message ?: "",
                    analyticEvent.log ?: "",
                    analyticEvent.summary ?: ""
                )

            // A failure whose message contains the cancelled software update download code
            // anywhere in its text is reported as ABORT instead of FAILURE.
            val failureResult = if (analyticEvent.message?.contains("SOFTWARE_UPDATE_FILE_DOWNLOAD_CANCELLED") == true) {
                OperationResult.ABORT
            } else {
                OperationResult.FAILURE
            }
            logger.debug("sendSyncFinishedAnalytic $unitInfo $errorInfo")
            failureResult
        } else {
            logger.verbose("sendSyncFinishedAnalytic $unitInfo")
            OperationResult.SUCCESS
        }

        sendAnalyticEvent(delegate, result, unitInfo, syncInfo, errorInfo)
    }

    private fun sendAnalyticEvent(
        delegate: ClientInfoProvider,
        result: OperationResult,
        unitInfo: UnitInfo,
        syncInfo: SyncInfo,
        errorInfo: ErrorInfo?
    ) {
        val clientDetails = delegate.clientInfo
        val clientInfo =
            ClientInfo(
                clientDetails.clientGuid,
                VersionInfo(clientDetails.clientName, clientDetails.clientVersion)
            )

        // Network details describe the active network at send time; with no ConnectivityManager or
        // no active network, the state is UNKNOWN and type and subtype are empty.
        val connectivityManager =
            SyncInitializer.dataCallback.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val netInfo: NetworkInfo? = connectivityManager?.activeNetworkInfo
        val networkInfo =
            DtoNetworkInfo(
                netInfo?.state?.name ?: "UNKNOWN",
                netInfo?.typeName ?: "",
                netInfo?.subtypeName ?: ""
            )

        val gson = Gson()
        // The background flag is the inverse of the delegate's app visibility, and the pairing
        // source is always NONE here.
        val event =
            Event(
                unitInfo,
                clientInfo,
                result.message,
                PairingSource.NONE.label,
                !delegate.isAppVisible,
                networkInfo,
                scrubErrorInfo(errorInfo),
                gson.toJson(syncInfo)
            )

        val action = ConnectMobileAction.GARMIN_DEVICE_SYNC.action
        val json = gson.toJson(event)
        val timestamp = System.currentTimeMillis()
        val omtAnalyticEvent = OmtAnalyticEvent(action, json, timestamp)
        OmtAnalytics.submitWithUpload(omtAnalyticEvent, withUpload = true)
    }

    /**
     * Truncates the four text fields in place through OmtAnalyticsScheduler.truncateMessage, so the
     * caller's ErrorInfo object is changed and returned; null passes through.
     */
    private fun scrubErrorInfo(errorInfo: ErrorInfo?): ErrorInfo? {
        errorInfo?.let {
            it.errorMessage = OmtAnalyticsScheduler.truncateMessage(it.errorMessage)
            it.errorGroupName = OmtAnalyticsScheduler.truncateMessage(it.errorGroupName)
            it.errorStackTrace = OmtAnalyticsScheduler.truncateMessage(it.errorStackTrace)
            it.errorType = OmtAnalyticsScheduler.truncateMessage(it.errorType)
        }
        return errorInfo
    }

    fun sendOverallSyncFailureAnalytic(
        delegate: ClientInfoProvider,
        analyticEvent: SyncStatus,
        bundle: Bundle
    ) {
        val unitInfo = buildUnitInfo(analyticEvent)
        val syncInfo = buildSyncInfo(analyticEvent)
        // A missing failure code extra becomes an empty string, which then fills both the second
        // and third ErrorInfo fields.
        val failureCodeExtra =
            bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_FAILURE_CODE", "")
        val errorInfo =
            ErrorInfo(
                DeviceSyncConstants.SyncFailureCode.SERVER_ERROR_TAG,
                failureCodeExtra!!,
                failureCodeExtra,
                ""
            )

        logger.debug("sendOverallSyncFailureAnalytic $unitInfo $errorInfo")
        // Overall sync failures are always reported as FAILURE, never ABORT, whatever the failure
        // code.
        sendAnalyticEvent(delegate, OperationResult.FAILURE, unitInfo, syncInfo, errorInfo)
    }
}
