/*
 * Collects named parameters for an analytics event and turns them into an AnalyticEvent. Callers
 * fill the params map through the setters, and error text is truncated by OmtAnalyticsScheduler before
 * it is stored. build requires unit info, then adds client, foreground and network details from a
 * ClientInfoProvider and wraps the name and map. buildFromCurrentDelegate returns null when
 * OmtAnalytics has no delegate.
 */
package com.garmin.health

import android.content.Context
import android.net.ConnectivityManager
import com.garmin.android.lib.garminmobileanalytics.dto.ClientInfo
import com.garmin.android.lib.garminmobileanalytics.dto.ErrorInfo
import com.garmin.android.lib.garminmobileanalytics.dto.NetworkInfo
import com.garmin.android.lib.garminmobileanalytics.dto.UnitInfo
import com.garmin.android.lib.garminmobileanalytics.dto.VersionInfo
import java.io.PrintWriter
import java.io.StringWriter

/** Class used to define and build an AnalyticEvent object. */
open class AnalyticsEvent(private val eventName: String) {

    /**
     * Keyed by the KEY_ constants. Setting a key twice keeps the last value.
     */
    private val params = HashMap<String, Any>()

    val name: String
        get() {
            return eventName
        }

    /**
     * Returns the live map rather than a copy, so changes made through it reach the next build.
     */
    val parameters: HashMap<String, Any>
        get() {
            return params
        }

    fun buildFromCurrentDelegate(): AnalyticEvent? {
        return OmtAnalytics.delegate?.let { build(it) }
    }

    fun setUnitInfo(unitInfo: UnitInfo) {
        params[KEY_UNIT_INFO] = unitInfo
    }

    fun setErrorInfo(errorInfo: ErrorInfo) {
        params[KEY_ERROR_INFO] = sanitizeErrorInfo(errorInfo)
    }

    /**
     * A missing group, type or message becomes an empty string. The text printed by
     * printStackTrace becomes the stack trace field, and the priority is stored by enum name or as
     * null.
     */
    fun withErrorInfo(ex: Throwable, errorGroupName: String? = null, errorType: String? = null, priority: ErrorPriority? = null) {

        val group = errorGroupName ?: ""
        val type = errorType ?: ""
        val message = ex.message ?: ""

        val writer = StringWriter()
        val pw = PrintWriter(writer)
        ex.printStackTrace(pw)
        pw.flush()
        val stackTrace = writer.toString()

        setErrorInfo(ErrorInfo(group, type, message, stackTrace, priority?.name))
    }

    fun setLibraryVersion(version: String) {
        params[KEY_LIBRARY_VERSION] = version
    }

    fun setResult(result: OperationResult) {
        params[KEY_RESULT] = result.message
    }

    /**
     * Throws IllegalArgumentException unless setUnitInfo ran first. The client, background and
     * network entries are written into params itself, so a second build overwrites them, and that
     * same map is passed to AnalyticEvent.
     */
    open fun build(omtAnalyticDelegate: ClientInfoProvider): AnalyticEvent {

        if (!params.containsKey(KEY_UNIT_INFO)) {
            throw IllegalArgumentException("Missing UnitInfo")
        }

        val clientInfo = omtAnalyticDelegate.getClientInfo()
        params[KEY_CLIENT_INFO] = ClientInfo(clientInfo.clientGuid, VersionInfo(clientInfo.clientName, clientInfo.clientVersion))

        // Stored inverted: true when the delegate reports that the app is not in the foreground.
        params[KEY_IS_BACKGROUND] = !omtAnalyticDelegate.isAppVisible()

        val connectivityManager = omtAnalyticDelegate.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetwork = connectivityManager?.activeNetworkInfo

        // With no connectivity service or no active network, the state is UNKNOWN and the type and
        // subtype are empty strings.
        val networkState: String = activeNetwork?.state?.name ?: "UNKNOWN"
        val networkType: String = activeNetwork?.typeName ?: ""
        val networkSubtype: String = activeNetwork?.subtypeName ?: ""

        params[KEY_NETWORK_INFO] = NetworkInfo(networkState, networkType, networkSubtype)

        return AnalyticEvent(name, params)
    }

    companion object {
        const val KEY_UNIT_INFO = "UnitInfo"
        const val KEY_CLIENT_INFO = "ClientInfo"
        const val KEY_RESULT = "Result"
        const val KEY_IS_BACKGROUND = "IsBackground"
        const val KEY_NETWORK_INFO = "NetworkInfo"
        const val KEY_ERROR_INFO = "ErrorInfo"
        const val KEY_LIBRARY_VERSION = "LibraryVersion"

        /**
         * Truncates each of the four text fields in place and returns the same object, so the
         * caller's ErrorInfo is changed too.
         */
        fun sanitizeErrorInfo(errorInfo: ErrorInfo): ErrorInfo {
            errorInfo.errorMessage = OmtAnalyticsScheduler.truncateMessage(errorInfo.errorMessage)
            errorInfo.errorGroupName = OmtAnalyticsScheduler.truncateMessage(errorInfo.errorGroupName)
            errorInfo.errorStackTrace = OmtAnalyticsScheduler.truncateMessage(errorInfo.errorStackTrace)
            errorInfo.errorType = OmtAnalyticsScheduler.truncateMessage(errorInfo.errorType)
            return errorInfo
        }
    }

}
