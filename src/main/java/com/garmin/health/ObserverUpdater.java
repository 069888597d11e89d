/*
 * Forwards each java.util.Observable change notification, together with its argument, to the
 * smart-notification configuration's change handler.
 */
package com.garmin.health;

import java.util.Observable;
import java.util.Observer;

public final class ObserverUpdater implements Observer {
    public ObserverUpdater() {
    }

    @Override
    public final void update(Observable observable, Object obj) {
        SmartNotificationsConfig.onConfigChanged(observable, obj);
    }
}
