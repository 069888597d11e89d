/*
 * The app's side of the notification-access prompt, handed to the listener service's config:
 * whether the user should still be asked for notification access, and requestPermissions, which
 * records that the question was answered so it is not asked again.
 */
package com.garmin.health;

public interface NotificationAccessPromptCallback {
    boolean shouldAskPermissions();

    void requestPermissions();
}
