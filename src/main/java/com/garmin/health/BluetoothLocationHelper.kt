/*
 * The Bluetooth and location checks that discovery depends on, and the prompts that fix them:
 * dialogs that explain a request and, when confirmed, ask for the runtime permissions, turn
 * Bluetooth on, or open the location or app settings. Each prompt passes its request code (the
 * prompt's icon resource) to the Activity, so the answer can be matched to the prompt.
 * The dialog buttons are wired through DialogChoiceClickListener, DialogActionClickListener and
 * DialogCancelClickListener, which call back into the on...Click handlers here.
 */
package com.garmin.health

import android.Manifest
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

object BluetoothLocationHelper {
    private val BLUETOOTH_PERMISSIONS = arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)

    @JvmStatic
    fun getSdkVersion(): Int = Build.VERSION.SDK_INT

    @JvmStatic
    fun isAndroid12OrLater(): Boolean = getSdkVersion() >= Build.VERSION_CODES.S

    private fun locationPermission(): String =
        if (getSdkVersion() >= Build.VERSION_CODES.Q) Manifest.permission.ACCESS_FINE_LOCATION
        else Manifest.permission.ACCESS_COARSE_LOCATION

    @JvmStatic
    fun hasBluetoothPermissions(context: Context): Boolean =
        BLUETOOTH_PERMISSIONS.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean =
        context.checkSelfPermission(locationPermission()) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean =
        (context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.isLocationEnabled == true

    @Suppress("DEPRECATION")
    @JvmStatic
    fun isBluetoothEnabled(): Boolean = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true

    @JvmStatic
    fun shouldShowLocationRationale(context: ActivityContext): Boolean = context.hasPermission(locationPermission())

    @JvmStatic
    fun shouldShowBluetoothRationale(context: ActivityContext): Boolean =
        BLUETOOTH_PERMISSIONS.any { context.hasPermission(it) }

    @JvmStatic
    fun requestEnableBluetooth(context: ActivityContext, requestCode: Int?) {
        context.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode)
    }

    /** Explains why Bluetooth must be on; confirming asks the system to turn it on. */
    @JvmStatic
    fun showRationaleDialog(context: ActivityContext, message: String, positiveButton: String, negativeButton: String,
                            iconRes: Int?, onCancel: () -> Unit) {
        showDialog(context, null, message, iconRes, positiveButton, DialogChoiceClickListener(context, iconRes, 1),
            negativeButton, onCancel)
    }

    /** Asks for location services to be turned on; confirming opens the location settings. */
    @JvmStatic
    fun showSettingsDialog(context: ActivityContext, message: String, positiveButton: String, negativeButton: String,
                           iconRes: Int?, onCancel: () -> Unit) {
        showDialog(context, null, message, iconRes, positiveButton, DialogActionClickListener(context, iconRes, 1),
            negativeButton, onCancel)
    }

    /** The Bluetooth permissions were denied for good; confirming opens the app's settings. */
    @JvmStatic
    fun showOpenSettingsDialog(context: ActivityContext, message: String?, settingsButton: String?, cancelButton: String?,
                               iconRes: Int?, onCancel: () -> Unit) {
        showDialog(context, null, message, iconRes, settingsButton, DialogActionClickListener(context, iconRes, 0),
            cancelButton, onCancel)
    }

    /** The location permission was denied for good; confirming opens the app's settings. */
    @JvmStatic
    fun showLocationDisabledDialog(context: ActivityContext, message: String?, settingsButton: String?, cancelButton: String?,
                                   iconRes: Int?, onCancel: () -> Unit) {
        showDialog(context, null, message, iconRes, settingsButton, DialogActionClickListener(context, iconRes, 0),
            cancelButton, onCancel)
    }

    /** Explains the Bluetooth permissions; confirming requests them. */
    @JvmStatic
    fun requestBluetoothWithRationale(context: ActivityContext, iconRes: Int?, title: String?, message: String?) {
        showDialog(context, title, message, iconRes, context.getAndroidContext().getString(android.R.string.ok),
            DialogChoiceClickListener(context, iconRes, 0), null, null)
    }

    /** Explains the location permission; confirming requests it. */
    @JvmStatic
    fun requestLocationWithRationale(context: ActivityContext, iconRes: Int?, title: String?, message: String?) {
        showDialog(context, title, message, iconRes, context.getAndroidContext().getString(android.R.string.ok),
            { _, _ -> context.requestPermissions(iconRes, locationPermission()) }, null, null)
    }

    private fun showDialog(context: ActivityContext, title: String?, message: String?, iconRes: Int?,
                           positiveButton: String?, onPositive: DialogInterface.OnClickListener,
                           negativeButton: String?, onCancel: (() -> Unit)?) {
        val builder = AlertDialog.Builder(context.getAndroidContext())
            .setMessage(message)
            .setPositiveButton(positiveButton, onPositive)
        title?.let { builder.setTitle(it) }
        iconRes?.let { builder.setIcon(it) }
        onCancel?.let { builder.setNegativeButton(negativeButton, DialogCancelClickListener(it, 0)) }
        builder.show()
    }

    @JvmStatic
    fun onAppSettingsClick(context: ActivityContext, requestCode: Int?, dialog: DialogInterface, which: Int) {
        val packageName = context.getAndroidContext().packageName
        context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)),
            requestCode)
    }

    @JvmStatic
    fun onLocationSettingsClick(context: ActivityContext, requestCode: Int?, dialog: DialogInterface, which: Int) {
        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode)
    }

    @JvmStatic
    fun onBluetoothPermissionClick(context: ActivityContext, requestCode: Int?, dialog: DialogInterface, which: Int) {
        context.requestPermissions(requestCode, *BLUETOOTH_PERMISSIONS)
    }

    @JvmStatic
    fun onBluetoothEnableClick(context: ActivityContext, requestCode: Int?, dialog: DialogInterface, which: Int) {
        requestEnableBluetooth(context, requestCode)
    }

    @JvmStatic
    fun onCallbackNegativeClick(callback: () -> Unit, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        callback()
    }

    @JvmStatic
    fun onDismissCallbackClick(callback: () -> Unit, dialog: DialogInterface, which: Int) {
        callback()
    }
}
