/*
 * Base class for tasks that run against a session service of type T and report start and end
 * times. dispatch, reset and the duration and time-zone setters do nothing unless a subclass
 * overrides them.
 */
package com.garmin.health;

import java.util.TimeZone;
import java.util.function.Consumer;

public abstract class SessionTask<T> {

    public SessionTask() {
    }

    public void dispatchThen(MesgBroadcaster broadcaster, Consumer<Void> listener) {
        this.dispatch(broadcaster);
        if (listener != null) {
            listener.accept(null);
        }
    }

    public abstract void handle(T sessionService);

    public abstract Long getStartTime();

    public abstract Long getEndTime();

    public void dispatch(MesgBroadcaster dispatcher){

    }

    public void reset() {

    }

    public void setDuration(long duration) {

    }

    public void setTimeZone(TimeZone timeZone) {

    }
}
