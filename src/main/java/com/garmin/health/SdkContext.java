/*
 * The running SDK as the connection delegate needs it once initialization is done: the Android
 * context that per-device stores are opened with.
 */
package com.garmin.health;

import android.content.Context;

public interface SdkContext {
    Context getContext();
}
