/*
 * Single-method callback that hands a ResultData to onResult.
 */
package com.garmin.health;

/**
 * <div class="c21-include">
 * Result callback interface.
 * </div>
 */
public interface ResultDataCallback {

    void onResult(ResultData result);
}
