/*
 * Defines the hooks a permission flow calls to ask the user about Bluetooth and location, plus a
 * builder that assembles such a prompt from strings and icons. The interface's show methods return
 * false and show nothing by default, and enableBluetooth falls back to the helper's plain enable
 * request. enableLocation, requestLocationPermission and showPermissionRationale have no default.
 * build wraps the builder itself, so the built prompt reads the builder's fields at call time.
 * Each helper dialog gets a trailing lambda that reports a fixed PermissionResult through
 * notifyResult, which chooses one receiver for it.
 */
package com.garmin.health

import androidx.annotation.DrawableRes

interface LocationPermissionPrompt {
  /**
   * Every icon getter defaults to null, so an implementer overrides only the icons it actually
   * supplies.
   */
  @get:DrawableRes val bluetoothEnableIconRes: Int? get() = null

  @get:DrawableRes val rationaleIconRes: Int? get() = null

  @get:DrawableRes val enableLocationIconRes: Int? get() = null

  @get:DrawableRes val settingsIconRes: Int? get() = null

  @get:DrawableRes val locationDisabledIconRes: Int? get() = null

  @get:DrawableRes val locationPermissionIconRes: Int? get() = null

  @get:DrawableRes val bluetoothPermissionIconRes: Int? get() = null

  /**
   * The Boolean tells whether a dialog was shown: the built prompt returns true after showing one,
   * and these defaults return false.
   */
  fun showBluetoothPermission(context: ActivityContext) = false

  fun showLocationDisabled(context: ActivityContext) = false

  fun showLocationRationale(context: ActivityContext) = false

  /**
   * The default needs no text and passes only bluetoothEnableIconRes, which may be null.
   */
  fun enableBluetooth(context: ActivityContext) {
    BluetoothLocationHelper.requestEnableBluetooth(context, bluetoothEnableIconRes)
  }

  /**
   * These three methods have no body, so every implementer must provide them.
   */
  fun enableLocation(context: ActivityContext)

  fun requestLocationPermission(context: ActivityContext)

  fun showPermissionRationale(context: ActivityContext)

  /**
   * By default the result is dropped.
   */
  fun notifyResult(context: ActivityContext, result: PermissionResult) {}

  /**
   * Each with* method overwrites its dialog's whole group of fields and returns this same builder
   * for chaining. Any optional argument that is left out resets its field to null, even if an
   * earlier call had set it.
   */
  class LocationPermissionPromptBuilder {
    @DrawableRes
    private var rationaleIconRes: Int? = null
    private var rationaleTitle: String? = null
    private var rationaleMessage: String? = null

    // Description prompting the enable Bluetooth with an option to cancel.
    @DrawableRes
    private var bluetoothEnableIconRes: Int? = null
    private var bluetoothEnableMessage: String? = null
    private var bluetoothEnablePositiveButton: String? = null
    private var bluetoothEnableNegativeButton: String? = null

    // Description prompting the enable location services with an option to cancel.
    @DrawableRes
    private var enableLocationIconRes: Int? = null
    private var enableLocationMessage: String? = null
    private var enableLocationPositiveButton: String? = null
    private var enableLocationNegativeButton: String? = null

    // Description prompting the user to request location permissions
    @DrawableRes
    private var locationPermissionIconRes: Int? = null
    private var locationPermissionTitle: String? = null
    private var locationPermissionMessage: String? = null

    // Description prompting for settings to turn on location with an option to cancel.
    @DrawableRes
    private var locationDisabledIconRes: Int? = null
    private var locationDisabledMessage: String? = null
    private var locationDisabledSettingsButton: String? = null
    private var locationDisabledCancelButton: String? = null

    // Description prompting for settings to turn on Bluetooth with an option to cancel.
    @DrawableRes
    private var bluetoothPermissionIconRes: Int? = null
    private var bluetoothPermissionMessage: String? = null
    private var bluetoothPermissionSettingsButton: String? = null
    private var bluetoothPermissionCancelButton: String? = null

    // Callback notified with the outcome of a prompt.
    private var resultCallback: ((PermissionResult) -> Unit)? = null

    fun withRationale(
        @DrawableRes iconRes: Int? = null,
        title: String? = null,
        message: String? = null,
    ): LocationPermissionPromptBuilder = apply {
      rationaleIconRes = iconRes
      rationaleTitle = title
      rationaleMessage = message
    }

    fun withBluetoothEnable(
        @DrawableRes iconRes: Int? = null,
        message: String? = null,
        positiveButton: String? = null,
        negativeButton: String? = null,
    ): LocationPermissionPromptBuilder = apply {
      bluetoothEnableIconRes = iconRes
      bluetoothEnableMessage = message
      bluetoothEnablePositiveButton = positiveButton
      bluetoothEnableNegativeButton = negativeButton
    }

    /**
     * Unlike withBluetoothEnable, the message and both buttons are required here and only the icon
     * is optional.
     */
    fun withEnableLocation(
        message: String,
        positive: String,
        negative: String,
        @DrawableRes icon: Int? = null,
    ): LocationPermissionPromptBuilder = apply {
      enableLocationIconRes = icon
      enableLocationMessage = message
      enableLocationPositiveButton = positive
      enableLocationNegativeButton = negative
    }

    fun withLocationPermission(
        @DrawableRes iconRes: Int? = null,
        title: String? = null,
        message: String? = null,
    ): LocationPermissionPromptBuilder = apply {
      locationPermissionIconRes = iconRes
      locationPermissionTitle = title
      locationPermissionMessage = message
    }

    fun withLocationDisabled(
        message: String,
        settingsButton: String,
        cancelButton: String,
        @DrawableRes iconRes: Int? = null,
    ): LocationPermissionPromptBuilder = apply {
      locationDisabledMessage = message
      locationDisabledSettingsButton = settingsButton
      locationDisabledCancelButton = cancelButton
      locationDisabledIconRes = iconRes
    }

    fun withBluetoothPermission(
        message: String,
        settingsButton: String,
        cancelButton: String,
        @DrawableRes iconRes: Int? = null,
    ): LocationPermissionPromptBuilder = apply {
      bluetoothPermissionMessage = message
      bluetoothPermissionSettingsButton = settingsButton
      bluetoothPermissionCancelButton = cancelButton
      bluetoothPermissionIconRes = iconRes
    }

    /**
     * Only one callback is kept, so a second call replaces the first.
     */
    fun withResultCallback(callback: (PermissionResult) -> Unit) = apply {
      resultCallback = callback
    }

    /**
     * The prompt keeps this builder by reference, not as a copy, so with* calls made after build
     * still change what the prompt shows.
     */
    fun build(): BuiltLocationPermissionPrompt = BuiltLocationPermissionPrompt(this)

    /**
     * The class is open so a subclass can replace single steps, for example
     * requestLocationPermission, instead of supplying those strings to the builder.
     */
    open class BuiltLocationPermissionPrompt(private val builder: LocationPermissionPromptBuilder) :
        LocationPermissionPrompt {
      // settingsIconRes is not overridden, so it stays null from the interface.
      override val bluetoothEnableIconRes get() = builder.bluetoothEnableIconRes

      override val rationaleIconRes get() = builder.rationaleIconRes

      override val enableLocationIconRes get() = builder.enableLocationIconRes

      override val locationDisabledIconRes get() = builder.locationDisabledIconRes

      override val locationPermissionIconRes get() = builder.locationPermissionIconRes

      override val bluetoothPermissionIconRes get() = builder.bluetoothPermissionIconRes

      // Shows the dialog only when the message and both buttons are set; the icon may be null.
      // After any withLocationDisabled call this returns true, because that method takes all three
      // strings as non-null. Without that call, it returns the interface default of false.
      override fun showLocationDisabled(context: ActivityContext) =
          if (builder.locationDisabledMessage != null &&
              builder.locationDisabledSettingsButton != null &&
              builder.locationDisabledCancelButton != null) {
            BluetoothLocationHelper.showLocationDisabledDialog(
                context,
                builder.locationDisabledMessage,
                builder.locationDisabledSettingsButton,
                builder.locationDisabledCancelButton,
                builder.locationDisabledIconRes) {
                  // The result goes through this prompt's own notifyResult, so the builder
                  // callback has priority.
                  notifyResult(context, PermissionResult.USER_DID_NOT_ENABLE_LOCATION_PERMISSION)
                }
            true
          } else super.showLocationDisabled(context)

      // Follows the same rule as showLocationDisabled, but uses the Bluetooth permission strings
      // and the open-settings dialog.
      override fun showBluetoothPermission(context: ActivityContext) =
          if (builder.bluetoothPermissionMessage != null &&
              builder.bluetoothPermissionSettingsButton != null &&
              builder.bluetoothPermissionCancelButton != null) {
            BluetoothLocationHelper.showOpenSettingsDialog(
                context,
                builder.bluetoothPermissionMessage,
                builder.bluetoothPermissionSettingsButton,
                builder.bluetoothPermissionCancelButton,
                builder.bluetoothPermissionIconRes) {
                  notifyResult(context, PermissionResult.USER_REJECTED_BLUETOOTH_PERMISSION)
                }
            true
          } else super.showBluetoothPermission(context)

      // If any of the three strings is missing, this falls back to the interface's plain enable
      // request. withBluetoothEnable() with no arguments leaves all three null, so the fallback
      // still applies.
      override fun enableBluetooth(context: ActivityContext) {
        if (builder.bluetoothEnableMessage != null &&
            builder.bluetoothEnablePositiveButton != null &&
            builder.bluetoothEnableNegativeButton != null) {
          BluetoothLocationHelper.showRationaleDialog(
              context,
              builder.bluetoothEnableMessage!!,
              builder.bluetoothEnablePositiveButton!!,
              builder.bluetoothEnableNegativeButton!!,
              builder.bluetoothEnableIconRes) {
                notifyResult(context, PermissionResult.USER_REJECTED_BLUETOOTH_ENABLE)
              }
        } else super.enableBluetooth(context)
      }

      // require throws IllegalArgumentException unless the icon, title and message are all set.
      // Here the icon is required too, unlike in the dialog methods.
      override fun requestLocationPermission(context: ActivityContext) {
        require(
            builder.locationPermissionIconRes != null &&
                builder.locationPermissionTitle != null &&
                builder.locationPermissionMessage != null) {
              "Must supply locationPermission messaging strings in builder or override method"
            }
        BluetoothLocationHelper.requestLocationWithRationale(
            context,
            builder.locationPermissionIconRes,
            builder.locationPermissionTitle,
            builder.locationPermissionMessage)
      }

      // Throws unless the message and both buttons are set. A single withEnableLocation call
      // satisfies this, because it takes all three as non-null.
      override fun enableLocation(context: ActivityContext) {
        require(
            builder.enableLocationMessage != null &&
                builder.enableLocationPositiveButton != null &&
                builder.enableLocationNegativeButton != null) {
              "Must supply enableLocation messaging strings in builder or override method"
            }
        BluetoothLocationHelper.showSettingsDialog(
            context,
            builder.enableLocationMessage!!,
            builder.enableLocationPositiveButton!!,
            builder.enableLocationNegativeButton!!,
            builder.enableLocationIconRes) {
              notifyResult(context, PermissionResult.USER_REJECTED_LOCATION_ENABLE)
            }
      }

      // With a full rationale (icon, title and message), this shows the Bluetooth rationale
      // request. Otherwise it delegates to requestLocationPermission, which throws if its own
      // fields are also unset.
      override fun showPermissionRationale(context: ActivityContext) {
        if (builder.rationaleIconRes != null &&
            builder.rationaleTitle != null &&
            builder.rationaleMessage != null) {
          BluetoothLocationHelper.requestBluetoothWithRationale(
              context, builder.rationaleIconRes, builder.rationaleTitle, builder.rationaleMessage)
        } else {
          requestLocationPermission(context)
        }
      }

      // Exactly one receiver gets the result, in this order: the builder callback, then a context
      // implementing PrereqResolver.ResolutionCallback, then the interface default, which drops
      // it.
      override fun notifyResult(context: ActivityContext, result: PermissionResult) {
        if (builder.resultCallback != null) {
          builder.resultCallback!!.invoke(result)
        } else if (context is PrereqResolver.ResolutionCallback) {
          context.onResult(result)
        } else {
          super.notifyResult(context, result)
        }
      }
    }
  }
}
