/*
 * Callback interface whose single method receives an EventMessage.
 */
package com.garmin.health;

public
interface MessageListener6
{
    void onMessage(EventMessage message);
}
