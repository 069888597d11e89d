package com.garmin.health

import android.text.TextUtils

/**
 * Formats log tags
 */
internal object LogFormatter {
    const val TAG_PREFIX = "GFDI#"

    var isEnabled = true

    /**
     * Formats a log tag without a numeric id
     */
    fun format(tag: String?, instanceTag: Any, detail: String?): String {
        return format(tag, instanceTag, detail, -1L)
    }

    /**
     * Formats a log tag
     *
     * @param tag The base tag
     * @param instanceTag The instance object or tag
     * @param detail Detail of the log tag
     * @param id An associated numeric id
     */
    fun format(tag: String?, instanceTag: Any, detail: String?, id: Long): String {
        val sb = StringBuilder()
        sb.append(TAG_PREFIX)
        sb.append(tag)
        sb.append("@")
        sb.append(java.lang.Long.toHexString(instanceTag.hashCode().toLong()))
        if (!TextUtils.isEmpty(detail) || id > -1) {
            val separator = if (!TextUtils.isEmpty(detail) && id > -1) {
                "/"
            } else {
                ""
            }
            sb.append(" [")
            if (!TextUtils.isEmpty(detail)) {
                sb.append(detail)
            }
            sb.append(separator)
            if (id > -1) {
                sb.append(id)
            }
            sb.append("]")
        }

        return sb.toString()
    }
}
