/*
 * Holds per-package switches for which notification actions are offered, with a built-in preset
 * under the key "default" and customized presets read from a JSON array. The companion keeps one
 * shared mutable map from package name to preset. loadFromJson adds or replaces entries, and
 * forPackage looks them up, falling back to the default preset. Presets have mutable properties,
 * so a change made through a returned object is seen by every later lookup of the same key.
 */
package com.garmin.health

import org.json.JSONArray
import org.json.JSONException

interface NotificationActionSettings {
    companion object {
        // region settings object JSON keys
        private const val DEFAULT_KEY = "default"
        private const val ADD_DISMISS_ACTION_KEY = "addDismissAppAction"
        private const val ADD_BLOCK_ACTION_KEY = "addBlockAppAction"
        private const val PREFER_WEARABLE_ACTIONS_KEY = "preferWearableActions"

        private const val ONLY_USE_WEARABLE_ACTIONS_KEY = "onlyUseWearableActions"

        private const val USE_SIMPLE_ACTIONS_KEY = "useSimpleActions"
        private const val FORCE_SILENT_KEY = "forceSilentWhenDoNotDisturb"
        // endregion

        private val defaultSettings: NotificationActionSettings
        /**
         * Starts with only the default entry. loadFromJson adds to it without clearing, so
         * repeated loads accumulate.
         */
        private val presets: MutableMap<String, NotificationActionSettings> = mutableMapOf()

        init {
            presets[DEFAULT_KEY] = Default()
            // defaultSettings keeps this first instance. If a JSON entry later replaces the
            // "default" key, forPackage(null) and getDefault still return the original Default,
            // while forPackage("default") returns the loaded one.
            defaultSettings = presets[DEFAULT_KEY]!!
        }

        /**
         * Returns the NotificationActionSettings preset stored for the given package, or the default preset if
         * there is none.
         */
        @JvmStatic
        fun forPackage(packageName: String?): NotificationActionSettings {
            // A null name and a name with no preset both resolve to defaultSettings; for example,
            // forPackage("x") before any load returns the Default instance.
            return packageName?.let {
                presets[it]
            } ?: defaultSettings
        }

        /**
         * Loads customized NotificationActionSettings presets per package from a JSON array string.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun loadFromJson(json: String) {
            // Throws JSONException when the string is not a JSON array, before any preset is
            // changed.
            val notificationSettings = JSONArray(json)

            for (i in 0 until notificationSettings.length()) {
                notificationSettings.optJSONObject(i).run {
                    val packageName = optString("packageName")
                    // optBoolean yields false for a missing key, so an omitted flag becomes false
                    // rather than the Default value (for example, preferWearableActions).
                    val addDismissAppAction = optBoolean(ADD_DISMISS_ACTION_KEY)
                    val addBlockAppAction = optBoolean(ADD_BLOCK_ACTION_KEY)
                    val preferWearableActions = optBoolean(PREFER_WEARABLE_ACTIONS_KEY)
                    val onlyUseWearableActions = optBoolean(ONLY_USE_WEARABLE_ACTIONS_KEY)
                    val useSimpleActions = optBoolean(USE_SIMPLE_ACTIONS_KEY)
                    val forceSilentWhenDoNotDisturb = optBoolean(FORCE_SILENT_KEY)

                    // optString yields an empty string for a missing name, so such entries are
                    // skipped. A repeated name keeps the last entry.
                    if (packageName.isNotEmpty()) {
                        presets[packageName] =
                            Customized(
                                addDismissAppAction,
                                addBlockAppAction,
                                preferWearableActions,
                                onlyUseWearableActions,
                                useSimpleActions,
                                forceSilentWhenDoNotDisturb,
                            )
                    }
                }
            }
        }

        /**
         * Returns the default NotificationActionSettings preset.
         */
        @JvmStatic
        fun getDefault(): NotificationActionSettings {
            return defaultSettings
        }
    }

    data class Default(
        override var addDismissAppAction: Boolean = true,
        override var addBlockAppAction: Boolean = true,
        override var preferWearableActions: Boolean = true,
        override var onlyUseWearableActions: Boolean = false,
        override var useSimpleActions: Boolean = false,
        override var forceSilentWhenDoNotDisturb: Boolean = false,
    ) : NotificationActionSettings

    data class Customized(
        override var addDismissAppAction: Boolean,
        override var addBlockAppAction: Boolean,
        override var preferWearableActions: Boolean,
        override var onlyUseWearableActions: Boolean,
        override var useSimpleActions: Boolean,
        override var forceSilentWhenDoNotDisturb: Boolean,
    ) : NotificationActionSettings

    /**
     * Whether a dismiss app action is added. Enabled in the default preset.
     */
    var addDismissAppAction: Boolean
    /**
     * Whether a block app action is added. Enabled in the default preset.
     */
    var addBlockAppAction: Boolean

    /**
     * Whether wearable actions are preferred as notification actions. Enabled in the default preset.
     */
    var preferWearableActions: Boolean

    /**
     * Whether only wearable actions are used.
     */
    var onlyUseWearableActions: Boolean

    /**
     * Whether simple actions are used.
     */
    var useSimpleActions: Boolean

    /**
     * Whether notifications are forced silent while the device is in Do Not Disturb mode.
     */
    var forceSilentWhenDoNotDisturb: Boolean
}
