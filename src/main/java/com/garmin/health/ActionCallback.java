/*
 * Callback that receives an ActionResult once an action finishes.
 */
package com.garmin.health;

public interface ActionCallback {

    void onComplete(ActionResult result);
}
