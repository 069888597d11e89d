/*
 * Drives a prerequisite resolver, built on a location permission prompt, against a Robolectric
 * activity and checks what each step records and shows. Every test starts with Bluetooth off and
 * only fine location granted. One shared callback appends every outcome's name to a single list,
 * so the assertions read events in the order they happened. The first test goes from the
 * permission rationale to the permission request, the enable dialog and the enable request. The
 * second declines the enable dialog.
 */
package com.garmin.health

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ScanPermissionPromptTest {
    /**
     * Activity that is also the host context the resolver takes, handing itself back as the
     * Android context.
     */
    class HostActivity : Activity(), ActivityHostContext {
        override fun getAndroidContext(): Context = this
    }

    /**
     * Passed first to withBluetoothEnable; the test expects it back as the request code of the
     * Bluetooth enable intent and dispatches that answer under it.
     */
    private val enableIcon = android.R.drawable.ic_dialog_info
    /**
     * Passed first to withRationale; the test expects it back as the code of the Bluetooth
     * permission request and dispatches the grant under it.
     */
    private val rationaleIcon = android.R.drawable.ic_dialog_alert
    private val adapter = BluetoothAdapter.getDefaultAdapter()
    /**
     * Resolution, result and failure callbacks all add a name here, so one list holds the whole
     * sequence of events.
     */
    private val outcomes = ArrayList<String>()
    private val callback = object : PrereqResolver.ResolutionCallback {
        override fun onResolved() { outcomes.add("resolved") }
        override fun onResult(result: PermissionResult) { outcomes.add(result.name) }
        override fun onFailure(failure: ScanErrorCode) { outcomes.add(failure.name) }
    }
    /**
     * Used by the first test; the second test builds its own prompt so it can add a result
     * callback.
     */
    private val prompt = LocationPermissionPrompt.LocationPermissionPromptBuilder()
        .withBluetoothEnable(enableIcon, "Turn Bluetooth on to find your watch", "Turn on", "Not now")
        .withRationale(rationaleIcon, "Nearby devices", "Allow finding watches nearby")
        .build()

    /**
     * Runs the tasks queued on the main looper, so work posted by a dialog click has run before
     * the shadow activity is read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun setUp() {
        // With fine location already granted, only the Bluetooth permissions and the enable step
        // are left to resolve.
        shadowOf(adapter).setEnabled(false)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @Test
    fun missingPermissionsAndBluetoothArePromptedOneAfterTheOther() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val resolver = PrereqResolver(prompt)

        // Nothing granted: the Bluetooth permission rationale is shown, and discovery cannot start.
        resolver.resolve(activity, callback)
        // resolve reports the unmet prerequisite at once, before any dialog has been answered.
        assertEquals(listOf("DISCOVERY_PRE_REQS_NOT_MET_BT"), outcomes)
        // Accepting the rationale dialog leads to the system permission request read below.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(rationaleIcon, request.requestCode)
        // Both Bluetooth permissions are asked for in one request, in this order.
        assertEquals(listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT), request.requestedPermissions.toList())

        // The user grants them; Bluetooth is still off, so the enable prompt follows.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // Nothing forwards the grant on its own here: the test hands it to the resolver under the
        // code the request carried.
        resolver.dispatchPermissionResult(activity, rationaleIcon, callback)
        // Only the last entry is checked, because the earlier outcomes stay in the list.
        assertEquals("BLUETOOTH_RESOLVE_IN_PROGRESS", outcomes.last())
        val enableDialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Turn Bluetooth on to find your watch", shadowOf(enableDialog).message)
        enableDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Accepting the enable dialog starts the system's Bluetooth enable activity for a result.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, started.intent.action)
        assertEquals(enableIcon, started.requestCode)

        // Bluetooth comes on: every prerequisite is met.
        shadowOf(adapter).setEnabled(true)
        // The enable activity's answer goes through the same dispatch method as permission
        // results, keyed by its own request code; with Bluetooth now on, the resolver reports
        // resolved.
        resolver.dispatchPermissionResult(activity, enableIcon, callback)
        assertEquals("resolved", outcomes.last())
    }

    @Test
    fun decliningToTurnBluetoothOnFailsDiscovery() {
        // With the permissions granted up front, the enable dialog is the first and only prompt.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val results = ArrayList<PermissionResult>()
        val prompt = LocationPermissionPrompt.LocationPermissionPromptBuilder()
            .withBluetoothEnable(enableIcon, "Turn Bluetooth on", "Turn on", "Not now")
            .withResultCallback { results.add(it) }
            .build()
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

        PrereqResolver(prompt).resolve(activity, callback)
        // The negative button declines to turn Bluetooth on.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()

        // Declining adds nothing to the resolution callback beyond the failure resolve already
        // reported; the rejection reaches only the prompt's result callback.
        assertEquals(listOf("DISCOVERY_PRE_REQS_NOT_MET_BT"), outcomes)
        assertEquals(listOf(PermissionResult.USER_REJECTED_BLUETOOTH_ENABLE), results)
    }
}
