/*
 * Callback interface whose single method receives an EventMessage.
 */
package com.garmin.health;

public
interface EventMessageListener
{
    void onMessage(EventMessage message);
}
