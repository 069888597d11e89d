/*
 * Decodes bytes with the default charset, uppercased, and returns false if a doctype or html tag
 * appears.
 */
package com.garmin.health

import java.nio.charset.Charset
import java.util.Locale

fun ByteArray.isNotHtml(): Boolean {
    val htmlContent = String(this, Charset.defaultCharset()).uppercase(Locale.getDefault())
    return !htmlContent.contains("<!DOCTYPE HTML") && !htmlContent.contains("<HTML")
}
