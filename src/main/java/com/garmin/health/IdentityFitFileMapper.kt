/*
 * Default post-processing for persistFitFile: it returns the parsed file unchanged, null included.
 */
package com.garmin.health

import com.garmin.health.database.dtos.FitFile

internal object IdentityFitFileMapper : (FitFile?) -> FitFile? {
    override fun invoke(file: FitFile?): FitFile? {
        return file
    }
}
