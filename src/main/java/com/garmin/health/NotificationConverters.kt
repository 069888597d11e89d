/*
 * Converts notification fields to and from the strings used for storage: enums by their constant
 * names, and image URIs and media actions as JSON array text. Every parser logs through
 * ErrorLogger and falls back to a default instead of throwing: OTHER, DNS or an empty list. The
 * writers return an empty string for an empty list, and the readers read that string back as an
 * empty list. The Boolean and Int extensions are members, so they can be called only where a
 * NotificationConverters instance is in scope as a receiver.
 */
package com.garmin.health

import android.net.Uri
import com.garmin.android.gncs.NotificationInfo
import org.json.JSONArray
import org.json.JSONObject

class NotificationConverters {

    /**
     * Maps true to 1 and false to 0, which intToBoolean reverses.
     */
    fun Boolean.toInt(): Int = if (this) 1 else 0

    /**
     * Only exactly 1 reads as true; 0, 2 and -1 all give false.
     */
    fun Int.intToBoolean(): Boolean = this == 1

    /**
     * Converts a string value to a [NotificationInfo.Category] value.
     *
     * This method attempts to convert the given string value to the corresponding [NotificationInfo.Category]
     * value. If the string value is null or an exception occurs during conversion, the default [NotificationInfo.Category.OTHER]
     * value is returned.
     *
     * @param s The string value to convert to [NotificationInfo.Category].
     * @return The corresponding [NotificationInfo.Category] value, or [NotificationInfo.Category.OTHER] if the conversion fails.
     */
    fun parseNotificationType(s: String?): NotificationInfo.Category {
        // valueOf is case-sensitive and needs the exact constant name, so "OTHER" parses, but
        // "other" throws IllegalArgumentException and ends up as OTHER through the catch.
        return try {
            if (s != null) NotificationInfo.Category.valueOf(s) else NotificationInfo.Category.OTHER
        } catch (e: Exception) {
            GncsLog.logError("GNCSConverters.fromNotificationTypeValue", e)
            NotificationInfo.Category.OTHER
        }
    }

    /**
     * Converts a [NotificationInfo.Category] value to a string.
     *
     * This method converts the given [NotificationInfo.Category] value to its corresponding string representation.
     *
     * @param type The [NotificationInfo.Category] value to convert to a string.
     * @return The string representation of the [NotificationInfo.Category] value.
     */
    fun notificationTypeToString(type: NotificationInfo.Category): String {
        // The constant name is exactly what parseNotificationType accepts, so a category survives
        // a round trip through the two methods.
        return type.name
    }

    /**
     * Converts a string value to a [NotificationInfo.Status] value.
     *
     * This method attempts to convert the given string value to the corresponding [NotificationInfo.Status] value.
     * If the string value is null or an exception occurs during conversion, the default [NotificationInfo.Status.DNS]
     * value is returned.
     *
     * @param s The string value to convert to a [NotificationInfo.Status] value.
     * @return The corresponding [NotificationInfo.Status] value, or [NotificationInfo.Status.DNS] if the conversion fails.
     */
    fun parseNotificationStatus(s: String?): NotificationInfo.Status {
        // Follows the same exact-name rule as parseNotificationType, with DNS as the fallback for
        // a null, unknown or miscased name.
        return try {
            if (s != null) NotificationInfo.Status.valueOf(s) else NotificationInfo.Status.DNS
        } catch (e: Exception) {
            GncsLog.logError("GNCSConverters.fromNotificationStatusValue", e)
            NotificationInfo.Status.DNS
        }
    }

    /**
     * Converts a [NotificationInfo.Status] value to a string.
     *
     * This method converts the given [NotificationInfo.Status] value to its corresponding string representation.
     *
     * @param status The [NotificationInfo.Status] value to convert to a string.
     * @return The string representation of the [NotificationInfo.Status] value.
     */
    fun statusToString(status: NotificationInfo.Status): String {
        // The name form survives a round trip through parseNotificationStatus.
        return status.name
    }

    /**
     * Converts a list of [Uri] objects to a string representation.
     *
     * This method converts the given list of [Uri] objects to a string by creating a [JSONArray]
     * and adding each [Uri] as a string to it. If the list is empty or an exception occurs during
     * conversion, an empty string is returned.
     *
     * @param images The list of [Uri] objects to convert to a string.
     * @return The string representation of the list of [Uri] objects, or an empty string if the list is empty or the conversion fails.
     */
    fun imagesToString(images: List<Uri>): String {
        // Returning "" rather than "[]" stores an empty list as an empty string, and
        // stringToImages maps that back to an empty list without parsing.
        if (images.isEmpty()) return ""
        return try {
            val jArray = JSONArray()
            // Each Uri is stored in its toString form, which stringToImages later passes back to
            // Uri.parse.
            images.forEach { jArray.put(it.toString()) }
            jArray.toString()
        } catch (e: Exception) {
            GncsLog.logError("GNCSConverters.imagesToString", e)
            ""
        }
    }

    /**
     * Converts a list of [GNCSNotificationAction] objects to a string representation.
     *
     * This method converts the given list of [GNCSNotificationAction] objects to a string by creating a [JSONArray]
     * and adding each [GNCSNotificationAction] object as a [JSONObject] to it. If the list is empty or an exception
     * occurs during conversion, an empty string is returned.
     *
     * @param actions The list of [GNCSNotificationAction] objects to convert to a string.
     * @return The string representation of the list of [GNCSNotificationAction] objects, or an empty string if the list is empty or the conversion fails.
     */
    fun actionsToString(actions: List<GNCSNotificationAction>): String {
        if (actions.isEmpty()) return ""
        return try {
            val jArray = JSONArray()
            actions.forEach { action ->
                val jObject = JSONObject().apply {
                    // These keys must match the ones that stringToActions reads; actionType is
                    // stored by enum name so that valueOf can restore it.
                    put("id", action.id)
                    put("title", action.title)
                    put("requiresInput", action.requiresInput)
                    put("dismissAction", action.dismissAction)
                    put("actionType", action.actionType.name)
                }
                jArray.put(jObject)
            }
            jArray.toString()
        } catch (e: Exception) {
            GncsLog.logError("GNCSConverters.actionsToString", e)
            ""
        }
    }

    /**
     * Converts a string representation of a [GNCSNotificationAction] list to an actual list of [GNCSNotificationAction] objects.
     *
     * This method converts the given string representation of a [GNCSNotificationAction] list to an actual list
     * of [GNCSNotificationAction] objects by parsing a [JSONArray] and creating [GNCSNotificationAction] objects from each
     * [JSONObject]. If the string is null or empty or an exception occurs during conversion, an empty list is
     * returned.
     *
     * @param s The string representation of a [GNCSNotificationAction] list to convert to an actual list of [GNCSNotificationAction] objects.
     * @return The list of [GNCSNotificationAction] objects, or an empty list if the string is null or empty or the conversion fails.
     */
    fun stringToActions(s: String?): List<GNCSNotificationAction> {
        if (s == null || s.isEmpty()) return emptyList()
        return try {
            // Parsing is all-or-nothing: a missing id or title, a wrong type or an unknown
            // actionType name in any element throws, and the catch returns an empty list rather
            // than the elements that did parse.
            val jArray = JSONArray(s)
            (0 until jArray.length()).map { i ->
                val jObject: JSONObject = jArray.getJSONObject(i)
                // requiresInput and dismissAction default to false when absent, while id, title
                // and actionType are required; an object holding only those three keys becomes a
                // GNCSNotificationAction with both flags false.
                GNCSNotificationAction(
                    id = jObject.getInt("id"),
                    title = jObject.getString("title"),
                    requiresInput = jObject.optBoolean("requiresInput", false),
                    actionType = GNCSNotificationAction.ActionType.valueOf(jObject.getString("actionType")),
                    dismissAction = jObject.optBoolean("dismissAction", false)
                )
            }
        } catch (e: Exception) {
            GncsLog.logError("GNCSConverters.stringToActions", e)
            emptyList()
        }
    }

    /**
     * Converts a string representation of a list of image URIs to a list of [Uri] objects.
     *
     * This method converts the given string representation of a list of image URIs to a list
     * of [Uri] objects by parsing a [JSONArray] and creating [Uri] objects from each non-null string value.
     * If the string is null or empty or an exception occurs during conversion, an empty list is returned.
     *
     * @param s The string representation of a list of image URIs to convert to a list of [Uri] objects.
     * @return The list of [Uri] objects, or an empty list if the string is null or empty or the conversion fails.
     */
    fun stringToImages(s: String?): List<Uri> {
        if (s == null || s.isEmpty()) return emptyList()
        return try {
            // Text that is not a JSON array, such as a single bare URI, throws here, and the catch
            // turns it into an empty list.
            val jArray = JSONArray(s)
            (0 until jArray.length()).mapNotNull { i ->
                val uriString: String? = jArray.getString(i)
                uriString?.let { Uri.parse(it) }
            }
        } catch (e: Exception) {
            GncsLog.logError("GNCSConverters.stringToImages", e)
            emptyList()
        }
    }
}
