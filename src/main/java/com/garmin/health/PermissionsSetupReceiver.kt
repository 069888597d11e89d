/*
 * Handles a broadcast whose action equals the notification component name returned by
 * PermissionUtil and reads the permission list carried in its extras. Unless the partner app
 * handles permissions itself, it launches one background job at a time. That job filters the list
 * through NotificationPermissions.hasPermission, passes what remains to requestPermission, and
 * records each answer with setPermissionPrompt. The running job is held in permissionJob, which is
 * checked and set under a lock on the receiver and cleared when the job completes, so a later
 * broadcast can start a new job.
 */
package com.garmin.health

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.garmin.health.internal.InitArgs
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.garmin.health.ServiceContracts.NotificationPermissions
import java.util.function.Function

class PermissionsSetupReceiver(
    private val initArgs: InitArgs,
    private val notificationCapability: NotificationPermissions,
    private val requestPermission: Function<Array<String>, Array<Boolean>>,
) : BroadcastReceiver() {

    private val scope = CoroutineScope(CoroutineName("PermissionsSetupReceiver") + Dispatchers.IO)
    /**
     * This is non-null only while a request job exists, and it is reset by the job's completion
     * handler.
     */
    private var permissionJob: Job? = null

    override fun onReceive(context: Context, intent: Intent) {
        val notificationsComponent = PermissionUtil.getNotificationComponent(context)
        if (intent.action == notificationsComponent) {
            val permissions = intent.getStringArrayListExtra("com.garmin.android.gncs.PERMISSIONS_NEEDED")
            LOG.debug("GNCS requesting permission set: $permissions")
            if (permissions != null && !initArgs.isPartnerAppHandlePermissions) {
                synchronized(this) {
                    // only one permission request runs at a time
                    if (permissionJob != null) {
                        // A broadcast that arrives while a job is active is dropped, not queued.
                        return
                    }

                    permissionJob = scope.launch(start = CoroutineStart.LAZY) {
                        // This keeps only the entries for which hasPermission returns true; for
                        // example, [A, B] with only B true gives [B].
                        var permissionsNeeded = permissions.filter { perm ->
                            notificationCapability.hasPermission(context, perm)
                        }
                        LOG.info("Permissions needed: $permissionsNeeded")
                        if (!permissionsNeeded.isEmpty()) {
                            var permissionsResults = requestPermission.apply(permissionsNeeded.toTypedArray())
                            // zip pairs entries by position and stops at the shorter list, so
                            // missing results leave later permissions unrecorded. A null result
                            // records nothing.
                            permissionsResults
                                ?.let { results -> permissionsNeeded.zip(results) }
                                ?.forEach { responsePair ->
                                    LOG.info("Response from requesting permission: ${responsePair.first} = ${responsePair.second}")
                                    notificationCapability.setPermissionPrompt(context, responsePair.first, responsePair.second)
                                }
                        }
                    }.also { job -> job.invokeOnCompletion { permissionJob = null } }
                    permissionJob?.start()
                }
            }
        }
    }

    companion object {
        private val LOG = LogFacade.getLogger(PermissionsSetupReceiver::class.java.name)
    }

}
