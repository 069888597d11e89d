/*
 * Declares a single-method callback that receives one HrMessage per onResult call.
 */
package com.garmin.health;

/**
 * Callback which receives a message result.
 */
public interface HrMessageCallback
{

    void onResult(HrMessage hrmessage);
}
