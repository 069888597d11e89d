/*
 * Declares a listener told of each file import's outcome, plus a parser for the importer's JSON
 * result. parseSuccessId reads detailedImportResult.successes and returns the internalId of the
 * first entry, or a negative value when there is none.
 */
package com.garmin.health

import android.text.TextUtils
import org.json.JSONObject
import java.util.UUID

interface ImportListener {
  fun notifyImported(device: DeviceInfo?,
       storageArea: UUID?,
       filePathInfo: String?,
       filePathMac: String?,
       importResultCode: Int,
       wasAdded: Boolean)

  fun getSupportedExtensions(): Collection<String>?

  companion object ImportResultParser {
    /**
     * Parse the JSON result for the file importer's DetailedImportResult and extract the "internalId" for the first
     * entry of "detailedImportResult.successes".
     *
     * @param importResultJson the raw JSON import result.
     * @return the import ID of the first successful import in the JSON result, if any, otherwise an invalid import ID (a value less than 0).
     */
    fun parseSuccessId(importResultJson: String): Long {
      // An empty string goes straight to the invalid ID, without attempting a parse.
      if (TextUtils.isEmpty(importResultJson)) {
        return -1L
      }

      // For a result whose successes list starts with an entry having internalId 42, this returns
      // 42; an empty list or a first entry without internalId gives -1.
      try {
        val successes =
          JSONObject(importResultJson).getJSONObject("detailedImportResult").getJSONArray("successes")
        return if ((successes.length() == 0)) {
          -1L
        } else successes.getJSONObject(0).optLong("internalId", -1L)
      } catch (ex: Exception) {
      }
      // Reached only when parsing fails or a required key is missing.
      return -1
    }
  }
}
