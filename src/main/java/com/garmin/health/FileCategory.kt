/*
 * The folders under the app's private files directory that AppFileStore lists and writes, each
 * named by its value.
 */
package com.garmin.health

enum class FileCategory(val value: String) {
    HSA_INFO("hsa-info")
}
